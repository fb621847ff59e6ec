/*
 * Sets a RenderNode's camera distance, which is used for its 3D rotations.
 */
package app.platform;

import android.graphics.RenderNode;

public final class RenderNodeCameraHelper {
    public static void setCameraDistance(RenderNode renderNode, float distance) {
        renderNode.setCameraDistance(distance);
    }
}
