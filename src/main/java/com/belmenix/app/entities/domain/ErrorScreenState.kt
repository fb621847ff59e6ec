/*
 * Describes an error screen: a visibility flag, optional title, description and button texts, and
 * an optional retry callback that defaults to null.
 */
package com.belmenix.app.entities.domain

import com.belmenix.app.entities.domain.base.RuntimeString

data class ErrorScreenState(
    val show: Boolean,
    val errorTitleString: RuntimeString?,
    val errorDescriptionString: RuntimeString?,
    val hasButton: Boolean,
    val buttonText: RuntimeString?,
    val retryFunction: (() -> Unit)? = null,
)
