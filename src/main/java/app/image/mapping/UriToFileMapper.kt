/*
 * Turns a Uri holding an absolute local path into a File, and yields null for anything else.
 */
package app.image.mapping

import android.content.ContentResolver
import android.net.Uri
import coil.request.Options
import java.io.File

class UriToFileMapper : Mapper<Uri, File> {

    override fun map(model: Uri, loadContext: Options): File? {
        return if (model.isFile) {
            if (model.scheme != ContentResolver.SCHEME_FILE) {
                // The scheme is null here, so the whole text is the path, e.g. "/sdcard/a.png"
                // becomes File("/sdcard/a.png").
                File(model.toString())
            } else {
                model.path?.let { File(it) }
            }
        } else null
    }

    val Uri.isFile: Boolean
        get() {
            val isAndroidFile = scheme == "file" && pathSegments.firstOrNull() == "android_asset"
            return !isAndroidFile && (scheme == null || scheme == ContentResolver.SCHEME_FILE) &&
                    (path ?: "").startsWith('/') && pathSegments.firstOrNull() != null
        }
}
