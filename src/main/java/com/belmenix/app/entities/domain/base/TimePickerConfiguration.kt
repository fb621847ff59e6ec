/*
 * Mutable time picker settings whose fields all start null, and whose selection callback, given
 * hour and minutes, does nothing by default.
 */
package com.belmenix.app.entities.domain.base

class TimePickerConfiguration {
    var title: RuntimeString? = null
    var posBtnText: RuntimeString? = null
    var negBtnText: RuntimeString? = null
    var preSelectedHourOfDay: Int? = null
    var preSelectedMinute: Int? = null
    var timeSelectedAction: (hour: Int, minutes: Int) -> Unit = { _, _ -> }
}
