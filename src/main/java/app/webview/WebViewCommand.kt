package app.webview

import org.joda.time.DateTime

sealed class WebViewCommand {
    /**
     * Creation timestamp; commands carrying no data of their own compare equal only by it.
     */
    val creationId = DateTime().millis

    /**
     * Data subclasses generate their own field-based equals, so this applies only to GoBack and
     * GoForward; two made in one millisecond compare equal.
     */
    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        // Keeps a GoBack and a GoForward with one timestamp unequal.
        javaClass != other?.javaClass -> false
        else -> creationId == (other as WebViewCommand).creationId
    }

    override fun hashCode(): Int = creationId.hashCode()

    data class EvalJavascript(
        val js: String,
    ) : WebViewCommand()

    class GoBack : WebViewCommand()

    class GoForward : WebViewCommand()

    data class Load(
        val url: String,
        val clearHistory: Boolean = false,
    ) : WebViewCommand()

    data class Reload(
        val fallbackUrl: String? = null,
        val blackList: List<String> = emptyList(),
    ) : WebViewCommand()
}
