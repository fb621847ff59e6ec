/*
 * Holds a game URL plus an optional fullscreen flag that may be null.
 */
package com.belmenix.app.entities.domain

data class CasinoGame(val gameUrl: String, val fullscreen: Boolean?)
