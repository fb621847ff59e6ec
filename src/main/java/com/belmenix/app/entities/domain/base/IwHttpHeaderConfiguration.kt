package com.belmenix.app.entities.domain.base

/**
 * Headers added to every API request and to the web pages under the base URL; a header of the
 * same name already on the request is replaced.
 */
data class IwHttpHeaderConfiguration(val headers: Map<String, String>)
