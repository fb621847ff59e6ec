package app.cache

import app.config.BaseUrlConfig

/**
 * The full URL of a web page: path resolved against the configured base URL.
 */
fun buildUrl(config: BaseUrlConfig, path: String): String = UrlUtils.toAbsoluteUrl(config, path)
