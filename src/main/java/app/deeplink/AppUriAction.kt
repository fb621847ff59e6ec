package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.braze.enums.Channel
import com.braze.ui.actions.UriAction
import com.belmenix.app.ui.activities.DeeplinkEntryActivity

class AppUriAction(uri: Uri, extras: Bundle?, openInWebView: Boolean, channel: Channel) :
    UriAction(uri, extras, openInWebView, channel) {

    override fun execute(context: Context) {
        when {
            // Only push links with the belmenix scheme that are not meant for a web view open
            // DeeplinkEntryActivity. All others keep Braze's default handling.
            uri.scheme == "belmenix" && !useWebView && channel == Channel.PUSH -> {
                val entryActivityIntent = Intent(context, DeeplinkEntryActivity::class.java)
                    .apply {
                        data = uri
                        // Extras are copied onto the intent only when present.
                        this@AppUriAction.extras?.let { putExtras(it) }
                    }
                context.startActivity(entryActivityIntent)
            }
            else -> super.execute(context)
        }
    }
}
