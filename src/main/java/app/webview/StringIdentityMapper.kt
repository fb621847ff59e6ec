package app.webview

/** Reusable lambda: (String) -> String (identity) */
val StringIdentityMapper: (String) -> String = { it }
