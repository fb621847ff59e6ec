/*
 * Hands the activity-result launcher to the chrome client when run() is called.
 */
package app.webview

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher

class FileChooserResultHandler(
    private val chromeClient: WebChromeClientImpl,
    private val fileChooserLauncher: ManagedActivityResultLauncher<Array<String>, List<Uri>>
) {

    fun run() {
        chromeClient.fileChooserLauncher = fileChooserLauncher
    }
}
