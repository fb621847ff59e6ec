/*
 * Records the attributes a CoordinatorLayout was styled from using a caller-given default style
 * attribute and 0 as the style resource, the reverse of CoordinatorStyleHelper.saveAttributeData.
 */
package app.platform;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public final class CoordinatorStyleIndexHelper {
    public static void saveAttributeData(CoordinatorLayout coordinatorLayout, Context context, int[] iArr, AttributeSet attributeSet, TypedArray typedArray, int defStyleAttr) {
        coordinatorLayout.saveAttributeDataForStyleable(context, iArr, attributeSet, typedArray, defStyleAttr, 0);
    }
}
