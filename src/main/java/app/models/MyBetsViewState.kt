/*
 * Immutable state that pairs the current top-level tab index with a bet count.
 */
package app.models

data class MyBetsViewState(
    val currentTopLevelTab: Int,
    val betCount: Int,
)
