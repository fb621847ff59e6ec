/*
 * Registers a broadcast receiver with a fixed export flag, and marks a view to take focus by
 * default in its window.
 */
package app.platform;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.view.View;

public final class ReceiverViewHelper {
    // flag 4 is RECEIVER_NOT_EXPORTED
    public static void registerNotExported(Context context, BroadcastReceiver receiver, IntentFilter intentFilter) {
        context.registerReceiver(receiver, intentFilter, 4);
    }

    public static void setFocusedByDefault(View view) {
        view.setFocusedByDefault(true);
    }
}
