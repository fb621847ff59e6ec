/*
 * Mutable dialog settings: optional title, message and three button labels, with button and
 * dismissal callbacks that default to doing nothing.
 */
package com.belmenix.app.entities.domain.base

class DialogConfiguration {
    var message: RuntimeString? = null
    var posBtnText: RuntimeString? = null
    var negBtnText: RuntimeString? = null
    var neutralBtnText: RuntimeString? = null

    var posBtnAction: () -> Unit = {}
    var negBtnAction: () -> Unit = {}
    var neutralBtnAction: () -> Unit = {}

    var title: RuntimeString? = null
    var dismissable: Boolean = true
    var dismissAction: () -> Unit = {}
}
