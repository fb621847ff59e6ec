/*
 * Parcelable holder for an SMS code-sent message, plus an optional mobile number and generated
 * code.
 */
package com.belmenix.app.entities.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SmsVerificationData(
    val codeSentMessage: String,
    val mobileNumber: String?,
    val generatedCode: String?,
) : Parcelable
