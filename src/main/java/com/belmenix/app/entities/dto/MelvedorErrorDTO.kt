package com.belmenix.app.entities.dto

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * Why a melvedor failed: an error code, the server message, and an optional info page link that
 * wins over the code.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class MelvedorErrorDTO(
    val error: Int? = null,
    val message: String,
    val errorInfoUrl: String? = null
)
