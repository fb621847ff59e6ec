package app.effects

import app.imagerequest.ImageResult
import app.ui.callback.DrawableCallback

/**
 * Creates the [EffectDispatcher] that applies an image result to its target.
 */
interface EffectFactory {
    fun create(target: DrawableCallback, effect: ImageResult): EffectDispatcher
}
