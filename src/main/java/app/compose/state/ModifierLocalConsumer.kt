/*
 * A modifier element that is handed a read scope through consume.
 */
package app.compose.state

interface ModifierLocalConsumer : androidx.compose.ui.Modifier.Element {
    fun consume(scope: ModifierLocalReadScope)
}
