package com.belmenix.app.entities.dto

/**
 * Request body for a password change. The birthday goes as three numbers, with the month counted
 * from 1.
 */
data class ChangePasswordDataDto(
    val birthDay: Int,
    val birthMonth: Int,
    val birthYear: Int,
    val oldPassword: String,
    val newPassword: String,
    val newPasswordConfirm: String
)
