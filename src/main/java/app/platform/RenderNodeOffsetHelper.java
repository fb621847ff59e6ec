/*
 * Moves a RenderNode's top and bottom edges by a pixel offset, and turns on forced dark rendering
 * in WebView settings.
 */
package app.platform;

import android.graphics.RenderNode;
import android.webkit.WebSettings;

public final class RenderNodeOffsetHelper {
    public static void offsetTopAndBottom(RenderNode renderNode, int offset) {
        renderNode.offsetTopAndBottom(offset);
    }

    // 2 is FORCE_DARK_ON
    public static void enableForceDark(WebSettings webSettings) {
        webSettings.setForceDark(2);
    }
}
