package com.belmenix.app.entities.domain.base

import app.event.ActionWrapper

/**
 * Config for a dialog button
 */
data class DialogButtonConfig(
    val text: RuntimeString,
    val event: ActionWrapper.WithAction
)
