/*
 * Hands the picked URIs to the chooser's pending file callback as an array, then drops that
 * callback.
 */
package app.webview

import android.net.Uri

/** Handles the selected file results */
class FileChooserResultHandler2(
    private val chooser: WebChromeClientImpl
) : (List<Uri>) -> Unit {

    override fun invoke(imageUris: List<Uri>) {
        chooser.filePathCallback?.onReceiveValue(imageUris.toTypedArray())
        // Clearing it makes any later invoke deliver nothing.
        chooser.filePathCallback = null
    }
}
