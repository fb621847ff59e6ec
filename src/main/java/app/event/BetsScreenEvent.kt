package app.event

/**
 * The Bets screen's two action buttons.
 */
sealed class BetsScreenEvent : AppEvent() {
    data object PrimaryAction : BetsScreenEvent()
    data object SecondaryAction : BetsScreenEvent()
}
