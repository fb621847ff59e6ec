package app.image.mapping

import android.content.ContentResolver
import android.net.Uri
import coil.request.Options

/** Maps [ContentResolver.SCHEME_ANDROID_RESOURCE] URIs that use package names. */
class ResourceUriMapper : Mapper<Uri, Uri> {

    override fun map(model: Uri, loadContext: Options): Uri? {

        val uri = if (model.isAndroidResource) {
            val authority = model.authority ?: ""
            // The authority is used as a package name; an uninstalled package makes
            // getResourcesForApplication throw NameNotFoundException.
            val res = loadContext.context.packageManager.getResourcesForApplication(authority)
            val type = model.pathSegments[0]
            val name = model.pathSegments[1]
            val id = res.getIdentifier(name, type, authority)

            // getIdentifier returns 0 for an unknown name, which throws IllegalStateException
            // here.
            check(id != 0) { "Invalid android.resource URI: $model" }

            Uri.parse("${ContentResolver.SCHEME_ANDROID_RESOURCE}://$authority/$id")
        } else {
            null
        }

        return uri
    }

    private inline val Uri.isAndroidResource: Boolean
        get() = scheme == ContentResolver.SCHEME_ANDROID_RESOURCE && !authority.isNullOrBlank() && pathSegments.size == 2
}
