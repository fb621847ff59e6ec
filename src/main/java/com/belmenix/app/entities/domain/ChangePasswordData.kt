/*
 * Groups a Joda birthday with the old, new and confirmation passwords.
 */
package com.belmenix.app.entities.domain

import org.joda.time.DateTime

data class ChangePasswordData(val birthDay: DateTime, val oldPassword: String, val newPassword: String, val newPasswordConfirm: String)
