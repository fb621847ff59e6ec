package app.event

/**
 * Distinct from WebEvent.TabScreenResumed; the two objects are never equal.
 */
sealed class ScreenLifecycleEvent : AppEvent() {
    data object OnScreenResume : ScreenLifecycleEvent()
    data object OnScreenPause : ScreenLifecycleEvent()
}
