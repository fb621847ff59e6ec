/*
 * Takes a String and does nothing with it on invoke.
 */
package app.ui.components

object NoOpStringConsumer : vg.m_2(1), ug.l_2<String, Unit> {

    override fun invoke(text: String) {
        // no-op
    }
}
