/*
 * Lists the LTE entries of a signal-strength snapshot using the same type filter as the CDMA and
 * WCDMA helpers, and sets a RenderNode's X scale.
 */
package app.platform;

import android.graphics.RenderNode;
import android.telephony.CellSignalStrengthLte;
import android.telephony.SignalStrength;

import java.util.List;

public final class SignalStrengthLteHelper {
    public static List lteStrengths(SignalStrength signalStrength) {
        return signalStrength.getCellSignalStrengths(CellSignalStrengthLte.class);
    }

    public static void setScaleX(RenderNode renderNode, float scaleX) {
        renderNode.setScaleX(scaleX);
    }
}
