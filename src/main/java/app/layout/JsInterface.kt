package app.layout

/**
 * Which of the two components of a [TwoComponentFlowRow] is measured first, at full width.
 */
enum class JsInterface {
    LEFT,
    RIGHT,
}
