package app.data.repository

/**
 * The app's constants, handed out by Koin as one shared object (app/di/ConstantsModule.kt); nothing reads a member
 * of it yet.
 */
object Constants
