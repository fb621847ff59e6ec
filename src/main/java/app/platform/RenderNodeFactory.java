/*
 * Creates RenderNodes with the debug name Compose, and sets a node's Y pivot.
 */
package app.platform;

import android.graphics.RenderNode;

public final class RenderNodeFactory {
    public static RenderNode create() {
        return new RenderNode("Compose");
    }

    public static void setPivotY(RenderNode renderNode, float pivotY) {
        renderNode.setPivotY(pivotY);
    }
}
