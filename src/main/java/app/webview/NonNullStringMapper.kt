package app.webview

/** Reusable lambda: (String?) -> String (throws on null) */
val NonNullStringMapper: (String?) -> String = { it!! }
