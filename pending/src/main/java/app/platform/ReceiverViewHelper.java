package app.platform;

import android.content.Context;
import android.content.IntentFilter;
import android.view.View;

import bo.app.t_2;

public final class ReceiverViewHelper {
    // flag 4 is RECEIVER_NOT_EXPORTED
    public static void registerNotExported(Context context, t_2.k receiver, IntentFilter intentFilter) {
        // Not exported, so other apps cannot send broadcasts to this receiver.
        context.registerReceiver(receiver, intentFilter, 4);
    }

    public static void setFocusedByDefault(View view) {
        view.setFocusedByDefault(true);
    }
}
