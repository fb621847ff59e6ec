/*
 * User, password and on/off flag for a basic auth header, inactive when built with defaults.
 */
package com.belmenix.app.entities.domain

data class BasicAuthHeader(val user: String = "", val pw: String = "", val active: Boolean = false)
