/*
 * Turns an HttpUrl into its string form; the load options are ignored.
 */
package app.image.mapping

import coil.request.Options
import okhttp3.HttpUrl

class ConfigFieldMapper(): Mapper<HttpUrl, String> {
    override fun map(model: HttpUrl, loadContext: Options): String? {
        return model.toString()
    }
}
