package app.keys

/**
 * Base of the key classes in this package; subclasses such as [TypedKey] define their own
 * equality.
 */
abstract class ShowMessageAction
