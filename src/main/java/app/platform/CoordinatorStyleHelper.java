/*
 * Holds an empty noOp, a setter for a RenderNode's clip-to-bounds flag, and a call that records
 * the attributes a CoordinatorLayout was styled from.
 */
package app.platform;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.RenderNode;
import android.util.AttributeSet;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import gr.belmenix.app.R;

public final class CoordinatorStyleHelper {
    public static void noOp() {
    }

    public static void setClipToBounds(RenderNode renderNode, boolean clip) {
        renderNode.setClipToBounds(clip);
    }

    public static void saveAttributeData(CoordinatorLayout coordinatorLayout, Context context, int[] iArr, AttributeSet attributeSet, TypedArray typedArray) {
        // Passes 0 as the default style attribute and the CoordinatorLayout widget style as the
        // default style resource.
        coordinatorLayout.saveAttributeDataForStyleable(context, iArr, attributeSet, typedArray, 0, R.style.Widget_Support_CoordinatorLayout);
    }
}
