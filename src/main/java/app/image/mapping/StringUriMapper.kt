/*
 * Parses any string into a Uri; this mapper never returns null.
 */
package app.image.mapping

import android.net.Uri
import coil.request.Options

class StringUriMapper : Mapper<String, Uri> {
    override fun map(model: String, loadContext: Options): Uri {
        return Uri.parse(model)
    }
}
