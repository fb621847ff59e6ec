package androidx.databinding

/**
 * The component type that the data binding runtime passes to bindings. The build normally
 * generates it with a getter per instance binding adapter; this app's bindings use none, so it
 * declares no members.
 */
interface DataBindingComponent
