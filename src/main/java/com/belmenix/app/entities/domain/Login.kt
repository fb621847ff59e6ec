/*
 * Carries a user name and password as one immutable value.
 */
package com.belmenix.app.entities.domain

data class Login(val userName: String, val password: String)
