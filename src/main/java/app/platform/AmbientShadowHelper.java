/*
 * Passes two calls straight to the platform: one sets a RenderNode's ambient shadow color, the
 * other sets mandatory system-gesture insets on a WindowInsets.Builder.
 */
package app.platform;

import android.graphics.Insets;
import android.graphics.RenderNode;
import android.view.WindowInsets;

public final class AmbientShadowHelper {
    public static void setAmbientShadowColor(RenderNode renderNode, int color) {
        renderNode.setAmbientShadowColor(color);
    }

    public static void setMandatorySystemGestureInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setMandatorySystemGestureInsets(insets);
    }
}
