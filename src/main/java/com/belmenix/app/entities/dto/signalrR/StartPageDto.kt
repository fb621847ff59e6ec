package com.belmenix.app.entities.dto.signalrR

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * The live start page pushed by the hub (and sent with the home page): event groups keyed by
 * "LIVE", a country code or a sport id.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class StartPageDto(
    val groups: Map<String, StartPageEventGroupDto>
)
