/*
 * Sets a RenderNode's X pivot, sets tappable element insets on a WindowInsets.Builder, and binds
 * to a service whose connection callbacks run on a given executor.
 */
package app.platform;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Insets;
import android.graphics.RenderNode;
import android.view.WindowInsets;

import java.util.concurrent.Executor;

public final class ServiceBindHelper {
    public static void setPivotX(RenderNode renderNode, float pivotX) {
        renderNode.setPivotX(pivotX);
    }

    public static void setTappableElementInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setTappableElementInsets(insets);
    }

    public static boolean bindService(int flags, Context context, Intent intent, ServiceConnection serviceConnection, Executor executor) {
        // Reorders the arguments for the platform call, which takes the flags before the executor;
        // the result is false when the system could not bind.
        return context.bindService(intent, flags, executor, serviceConnection);
    }
}
