/*
 * Sets a RenderNode's spot shadow color, and stops the system from force-darkening a view.
 */
package app.platform;

import android.graphics.RenderNode;
import android.view.View;

public final class RenderNodeShadowHelper {
    public static void setSpotShadowColor(RenderNode renderNode, int color) {
        renderNode.setSpotShadowColor(color);
    }

    public static void disableForceDark(View view) {
        view.setForceDarkAllowed(false);
    }
}
