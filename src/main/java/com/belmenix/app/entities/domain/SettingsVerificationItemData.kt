/*
 * Settings row from a label resource that also flags verification status, with an optional click
 * action.
 */
package com.belmenix.app.entities.domain

import androidx.annotation.StringRes

class SettingsVerificationItemData(
    @StringRes labelId: Int,
    val isVerified: Boolean,
    action: (() -> Unit)? = null
) : BaseSettingsItemData(labelId, onClickListener = action)
