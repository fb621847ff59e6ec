package com.belmenix.app.entities.domain.base

import app.util.ProfileField

/**
 * Why a [Resource.Error] failed.
 */
sealed class ErrorType {

    /** Any failure without a more specific kind. */
    object Default : ErrorType()

    /** The server answered with the HTTP status [code]. */
    data class Http(val code: Int) : ErrorType()

    /** The request timed out. */
    object Timeout : ErrorType()

    /** The calling coroutine was cancelled while the request ran. */
    object Cancelled : ErrorType()

    /** The server rejected input; [errorMessageMap] holds one message for each rejected field. */
    data class InputValidation(val errorMessageMap: Map<ProfileField, String>) : ErrorType()
}
