/*
 * Wraps a class loader as a map key without holding it strongly: equality compares the referenced
 * loaders by identity, and the hash is taken once.
 */
package app.cache

import java.lang.ref.WeakReference

class ClassLoaderKey(loader: ClassLoader) {
    private val loaderRef = WeakReference(loader)
    private val identityHash = System.identityHashCode(loader)

    override fun equals(other: Any?): Boolean =
        other is ClassLoaderKey && loaderRef.get() === other.loaderRef.get()

    override fun hashCode(): Int =
        identityHash

    override fun toString(): String =
        loaderRef.get()?.toString() ?: "<null>"
}
