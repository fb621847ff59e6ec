package app.welnedor

// Trims the text and falls back to "0" when nothing is left.
val ZeroIfBlankLambda: (String) -> String = { newText -> newText.trim().ifEmpty { "0" } }
