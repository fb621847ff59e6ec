/*
 * Stops forcing a RenderNode's compositing layer, passing no paint, and sets its Y translation; it
 * undoes RenderNodeLayerHelper.
 */
package app.platform;

import android.graphics.RenderNode;

public final class RenderNodeLayerOffHelper {
    public static void disableCompositingLayer(RenderNode renderNode) {
        renderNode.setUseCompositingLayer(false, null);
    }

    public static void setTranslationY(RenderNode renderNode, float translationY) {
        renderNode.setTranslationY(translationY);
    }
}
