/*
 * Declares that a RenderNode's content overlaps, dropping the setter's boolean result, and sets
 * its X rotation.
 */
package app.platform;

import android.graphics.RenderNode;

public final class RenderNodeOverlapHelper {
    public static void enableOverlappingRendering(RenderNode renderNode) {
        renderNode.setHasOverlappingRendering(true);
    }

    public static void setRotationX(RenderNode renderNode, float rotation) {
        renderNode.setRotationX(rotation);
    }
}
