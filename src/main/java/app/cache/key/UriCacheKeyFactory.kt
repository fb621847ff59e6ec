package app.cache.key

import android.content.ContentResolver
import android.content.res.Configuration
import android.net.Uri
import coil.request.Options

class UriCacheKeyFactory : CacheKeyFactory<Uri> {
    override fun buildKey(value: Uri, context: Options): String {
        // Only android.resource URIs get the night-mode suffix; any other URI is keyed by its full
        // string.
        return if (value.scheme == ContentResolver.SCHEME_ANDROID_RESOURCE) {
            // Resources may differ between day and night mode, so the night mode bits are part of the key
            val uiMode = context.context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
            "$value-$uiMode"
        } else {
            value.toString()
        }
    }
}
