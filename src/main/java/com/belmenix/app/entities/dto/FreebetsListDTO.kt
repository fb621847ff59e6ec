/*
 * Wraps a non-null list of FreebetDto entries in a single freebetList property.
 */
package com.belmenix.app.entities.dto

data class FreebetsListDTO(
    val freebetList: List<FreebetDto>
)
