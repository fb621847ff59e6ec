/*
 * Makes a WebView the default focus within its window.
 */
package app.platform;

import android.webkit.WebView;

public final class WebViewFocusHelper {
    public static void setFocusedByDefault(WebView webView) {
        webView.setFocusedByDefault(true);
    }
}
