/*
 * Mutable date picker settings: optional selected, minimum and maximum dates and a selection
 * callback.
 */
package com.belmenix.app.entities.domain.base

import org.joda.time.DateTime

class DatePickerConfiguration {
    var selectedDate: DateTime? = null
    var minDate: DateTime? = null
    var maxDate: DateTime? = null
    var dateSelectedAction: (DateTime) -> Unit = { _ -> }
}
