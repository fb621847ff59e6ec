/*
 * Makes a RenderNode draw through its own compositing layer with no layer paint, and sets its Z
 * rotation.
 */
package app.platform;

import android.graphics.RenderNode;

public final class RenderNodeLayerHelper {
    public static void enableCompositingLayer(RenderNode renderNode) {
        renderNode.setUseCompositingLayer(true, null);
    }

    public static void setRotationZ(RenderNode renderNode, float rotation) {
        renderNode.setRotationZ(rotation);
    }
}
