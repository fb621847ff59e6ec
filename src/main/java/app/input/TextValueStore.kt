package app.input

/**
 * Holds the text of one input field; the debug menu's text callbacks hand each new text to it.
 */
interface TextValueStore {
    fun update(text: String)
}
