/*
 * Holds two optional display strings, each null unless supplied.
 */
package app.dialogs

data class GameBarState(
    val timePlayed: String? = null,
    val lasLogin: String? = null
)
