/*
 * Lists the WCDMA entries of a signal-strength snapshot, shifts a RenderNode horizontally by a
 * pixel offset, and clears the notification delegate.
 */
package app.platform;

import android.app.NotificationManager;
import android.graphics.RenderNode;
import android.telephony.CellSignalStrengthWcdma;
import android.telephony.SignalStrength;

import java.util.List;

public final class SignalStrengthWcdmaHelper {
    public static List wcdmaStrengths(SignalStrength signalStrength) {
        return signalStrength.getCellSignalStrengths(CellSignalStrengthWcdma.class);
    }

    public static void clearNotificationDelegate(NotificationManager notificationManager) {
        // Passing null removes any delegate, including the one that
        // NotificationDelegateHelper.setGmsDelegate sets.
        notificationManager.setNotificationDelegate(null);
    }

    public static void offsetLeftAndRight(RenderNode renderNode, int offset) {
        renderNode.offsetLeftAndRight(offset);
    }
}
