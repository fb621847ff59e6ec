package com.belmenix.app.entities.domain.base

import xk.b_2

class DatePickerConfiguration {
    var selectedDate: b_2? = null
    var minDate: b_2? = null
    var maxDate: b_2? = null
    /**
     * The default action discards the selected value, so assign one to receive it.
     */
    var dateSelectedAction: (b_2) -> Unit = { _ -> }
}
