/*
 * Adds an optional action text and an action callback, which does nothing by default.
 */
package com.belmenix.app.entities.domain.base

class SnackbarWithActionConfiguration : SnackbarConfiguration() {
    var actionText: RuntimeString? = null
    var action: () -> Unit = {}
}
