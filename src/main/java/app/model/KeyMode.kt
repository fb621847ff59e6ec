package app.model

/**
 * The mode part of a [app.keys.TypedKey]. Implementations decide equality, since keys compare
 * their modes with equals.
 */
interface KeyMode
