package app.image.mapping

import android.content.ContentResolver
import android.content.res.Resources
import android.net.Uri
import coil.request.Options

/** Maps resource ids to their fully qualified [Uri] form. */
class ResourceIdMapper : Mapper<Int, Uri> {

    override fun map(model: Int, loadContext: Options): Uri? {
        val context = loadContext.context
        return if (context.resources.hasResourceId(model)) {
            Uri.parse("""${ContentResolver.SCHEME_ANDROID_RESOURCE}://${context.packageName}/$model""")
        } else {
            null
        }
    }

    /**
     * getResourceEntryName throws NotFoundException for an id with no entry; this turns that into
     * false, so map returns null instead of failing.
     */
    private fun Resources.hasResourceId(resId: Int): Boolean {
        return try {
            getResourceEntryName(resId) != null
        } catch (e: Resources.NotFoundException) {
            false
        }
    }
}
