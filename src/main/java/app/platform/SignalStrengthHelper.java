/*
 * Lists the CDMA entries of a signal-strength snapshot, which may be an empty list, and tells a
 * RenderNode that its content does not overlap.
 */
package app.platform;

import android.graphics.RenderNode;
import android.telephony.CellSignalStrengthCdma;
import android.telephony.SignalStrength;

import java.util.List;

public final class SignalStrengthHelper {
    public static List cdmaStrengths(SignalStrength signalStrength) {
        return signalStrength.getCellSignalStrengths(CellSignalStrengthCdma.class);
    }

    public static void disableOverlappingRendering(RenderNode renderNode) {
        renderNode.setHasOverlappingRendering(false);
    }
}
