package app.deeplink2

import android.net.Uri

object DeeplinkParser {
    // Returns the values of the given query parameters when the first path segment matches and all of them are present.
    @JvmStatic
    fun parseQueryParams(uri: Uri, pathSegment: String, queryParams: Array<String>): List<String>? {
        // No path segments means no match.
        val segments = uri.pathSegments
        if (segments.size <= 0) return null
        val discriminator = segments[0]

        val paramValues = queryParams.map { uri.getQueryParameter(it) }
        // The first segment must equal pathSegment, and every requested parameter must be present.
        // A parameter given with an empty value counts as present.
        if (discriminator != pathSegment || paramValues.any { it == null }) return null

        // Nothing is dropped here, so the result has one value per name, in queryParams order.
        return paramValues.filterNotNull()
    }
}
