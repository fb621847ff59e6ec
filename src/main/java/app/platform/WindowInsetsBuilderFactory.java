/*
 * Creates an empty WindowInsets.Builder for the inset setters in this package, and sets a
 * RenderNode's elevation.
 */
package app.platform;

import android.graphics.RenderNode;
import android.view.WindowInsets;

public final class WindowInsetsBuilderFactory {
    public static WindowInsets.Builder create() {
        return new WindowInsets.Builder();
    }

    public static void setElevation(RenderNode renderNode, float elevation) {
        renderNode.setElevation(elevation);
    }
}
