package com.belmenix.app.entities.domain.base

import app.event.ActionWrapper

/**
 * Config for a dialog
 *
 * @property title Dialog title
 * @property message Dialog message
 * @property posButton Positive button
 * @property negButton Negative button
 * @property dismissEvent Event fired when the dialog is dismissed
 */
data class DialogConfig(
    val title: RuntimeString,
    val message: RuntimeString,
    val posButton: DialogButtonConfig,
    val negButton: DialogButtonConfig? = null,
    var dismissEvent: ActionWrapper.Empty = ActionWrapper.Empty()
)
