/*
 * A data-free AppEvent, a single instance that handlers match by type.
 */
package app.event

data object NavigateBack : AppEvent()
