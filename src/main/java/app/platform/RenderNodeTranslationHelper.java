/*
 * Sets a RenderNode's X translation, and turns clipping to the outline on or off; the outline
 * itself is set through InsetsOutlineHelper.
 */
package app.platform;

import android.graphics.RenderNode;

public final class RenderNodeTranslationHelper {
    public static void setTranslationX(RenderNode renderNode, float translationX) {
        renderNode.setTranslationX(translationX);
    }

    public static void setClipToOutline(RenderNode renderNode, boolean clip) {
        renderNode.setClipToOutline(clip);
    }
}
