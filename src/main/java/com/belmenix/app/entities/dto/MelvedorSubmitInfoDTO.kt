package com.belmenix.app.entities.dto

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * Submit progress of a melvedor. submissionState 2 means still running; delay is the number of
 * seconds to wait before asking again.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class MelvedorSubmitInfoDTO(
    val submissionState: Int,
    val delay: Int = 0
)
