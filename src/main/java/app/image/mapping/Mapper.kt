/*
 * Converts an image-load model to another type; the implementations here return null when they
 * cannot map a model.
 */
package app.image.mapping

import coil.request.Options

interface Mapper<T : Any, V : Any> {
    fun map(model: T, loadContext: Options): V?
}
