/*
 * Sealed type with exactly two singleton cases, so a when over it is exhaustive.
 */
package app.ui.components

sealed class FocusVisibility {

    data object ShowAlways : FocusVisibility()

    data object ShowIfFocus : FocusVisibility()

}
