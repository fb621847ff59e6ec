/*
 * Removes a floating-point rectangle from a canvas's current clip region.
 */
package app.platform;

import android.graphics.Canvas;
import android.graphics.RectF;

public final class CanvasRectFHelper {
    public static void clipOutRect(Canvas canvas, RectF rectF) {
        canvas.clipOutRect(rectF);
    }
}
