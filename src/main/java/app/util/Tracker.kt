package app.util

/**
 * The analytics and crash-reporting SDKs that can be switched on and off (debug menu). Each
 * constant's name is also the preference key that stores whether it is on.
 */
enum class Tracker {
    FIREBASE_CRASHLYTICS,
    FIREBASE_ANALYTICS,
    HUAWEI_ANALYTICS,
    ADJUST_ANALYTICS,
}
