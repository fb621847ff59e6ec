package app.model

/**
 * The type part of a [app.keys.TypedKey]. Implementations decide equality, since keys compare
 * their types with equals.
 */
interface KeyType
