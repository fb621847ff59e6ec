package com.belmenix.app.entities.domain.base

/**
 * Runs [action] with the data when this is a [Resource.Success], and returns this resource
 * unchanged, so that [onFailure] can follow.
 */
inline fun <T> Resource<T>.onSuccess(action: (T) -> Unit): Resource<T> {
    if (this is Resource.Success) action(data)
    return this
}

/**
 * Runs [action] with the error when this is a [Resource.Error], and returns this resource
 * unchanged.
 */
inline fun <T> Resource<T>.onFailure(action: (Resource.Error) -> Unit): Resource<T> {
    if (this is Resource.Error) action(this)
    return this
}
