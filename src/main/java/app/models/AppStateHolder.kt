package app.models

/**
 * Holder of app-wide state that Koin creates once (app/di/PreferenceStoreModule.kt); nothing reads a member of it yet.
 */
class AppStateHolder
