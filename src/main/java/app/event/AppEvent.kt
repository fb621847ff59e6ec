package app.event

/**
 * Base of every event a screen sends to its handler or view model. Each handler matches the
 * subtypes it knows; the rest fall to its else branch.
 */
abstract class AppEvent
