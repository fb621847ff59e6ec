/*
 * Overrides Braze's URI action factory to return AppUriAction, passing the uri, extras, web-view
 * flag and channel through unchanged.
 */
package app.deeplink

import android.net.Uri
import android.os.Bundle
import com.braze.enums.Channel
import com.braze.ui.BrazeDeeplinkHandler
import com.braze.ui.actions.UriAction

class AppDeeplinkHandler : BrazeDeeplinkHandler() {
    override fun createUriActionFromUri(
        uri: Uri, extras: Bundle?, openInWebView: Boolean, channel: Channel
    ): UriAction = AppUriAction(uri, extras, openInWebView, channel)
}
