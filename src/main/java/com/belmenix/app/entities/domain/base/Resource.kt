package com.belmenix.app.entities.domain.base

import com.belmenix.app.entities.domain.ErrorResponse
import okhttp3.ResponseBody

/**
 * Result of a backend call or of work built on one: either [Success] with its data or [Error]
 * with what went wrong. Only these two extend Resource, so a `when` over a Resource is complete
 * with a Success and an Error branch.
 */
sealed class Resource<out T> {

    /** The call succeeded and produced [data]. */
    data class Success<out T>(val data: T) : Resource<T>()

    /**
     * The call failed.
     *
     * @property errorType the kind of failure (HTTP status, timeout, cancellation, invalid input…)
     * @property rawErrorBody the unread error body of the HTTP response, when there was one
     * @property errorCode the HTTP status code, when the server answered
     * @property errorResponse the server's error body parsed as [ErrorResponse], when it could be
     * @property rawErrorMessage a plain message, e.g. the exception's message
     */
    data class Error(
        val errorType: ErrorType = ErrorType.Default,
        val rawErrorBody: ResponseBody? = null,
        val errorCode: Int? = null,
        val errorResponse: ErrorResponse? = null,
        val rawErrorMessage: String? = null,
    ) : Resource<Nothing>() {

        /** The server's error description (title, message, button text, location), if parsed. */
        val errorData: ErrorResponse?
            get() = errorResponse

        /** The server's error message when it sent one, else [rawErrorMessage]; null when neither. */
        val errorMessage: String?
            get() = errorResponse?.errorMessage ?: rawErrorMessage
    }

    /**
     * Marks a result that is still being fetched. No call returns it and it is not a Resource
     * itself, so it never reaches a `when` over a Resource at run time.
     */
    object Loading
}
