/*
 * Names a bestseller league by its id, its sport's id and an optional name.
 */
package com.belmenix.app.entities.domain

data class BestsellerLeague(val id: Int, val sportId: Int, val name: String?)
