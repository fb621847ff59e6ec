/*
 * Mutable holder of an optional snackbar message and its background and text colour settings, all
 * null until set.
 */
package com.belmenix.app.entities.domain.base

open class SnackbarConfiguration {
    var message: RuntimeString? = null
    var backgroundColor: Int? = null
    var backgroundColorResId: Int? = null
    var textColor: Int? = null
    var textColorResId: Int? = null
}
