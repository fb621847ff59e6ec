/*
 * Calls the same overlap setter as RenderNodeOverlapHelper but returns its result, which is true
 * only when the value changed.
 */
package app.platform;

import android.graphics.RenderNode;

public final class RenderNodeOverlapQueryHelper {
    public static boolean enableOverlappingRendering(RenderNode renderNode) {
        return renderNode.setHasOverlappingRendering(true);
    }
}
