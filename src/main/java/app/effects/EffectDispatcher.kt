package app.effects

import app.imagerequest.ErrorResult
import app.imagerequest.ImageResult
import app.imagerequest.SuccessResult
import app.ui.callback.DrawableCallback

/**
 * Wraps one target and one image result; dispatch() applies the result to the target.
 */
class EffectDispatcher(
    private val target: DrawableCallback,
    private val effect: ImageResult
) {
    class EffectDispatcherFactory : EffectFactory {
        override fun create(target: DrawableCallback, effect: ImageResult): EffectDispatcher {
            return EffectDispatcher(target, effect)
        }

        /**
         * Every factory instance is equal to every other, so any two are interchangeable as keys
         * or in comparisons.
         */
        override fun equals(other: Any?): Boolean = other is EffectDispatcherFactory

        override fun hashCode(): Int = EffectDispatcherFactory::class.java.hashCode()
    }

    /**
     * Success redraws at once; error schedules a redraw with the error drawable, if any. Any other result
     * type does nothing.
     */
    fun dispatch() {
        when (effect) {
            is SuccessResult -> target.redraw(effect.drawable)
            is ErrorResult -> effect.drawable?.let(target::scheduleRedraw)
        }
    }
}
