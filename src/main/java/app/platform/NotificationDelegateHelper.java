/*
 * Lets the Google Play services package post notifications on the app's behalf, sets a
 * RenderNode's Y rotation, and turns on TLS session tickets for a socket.
 */
package app.platform;

import android.app.NotificationManager;
import android.graphics.RenderNode;
import android.net.ssl.SSLSockets;

import javax.net.ssl.SSLSocket;

public final class NotificationDelegateHelper {
    public static void setGmsDelegate(NotificationManager notificationManager) {
        notificationManager.setNotificationDelegate("com.google.android.gms");
    }

    public static void setRotationY(RenderNode renderNode, float rotation) {
        renderNode.setRotationY(rotation);
    }

    public static void enableSessionTickets(SSLSocket sSLSocket) {
        // Throws IllegalArgumentException for sockets that the platform's SSL provider does not
        // support.
        SSLSockets.setUseSessionTickets(sSLSocket, true);
    }
}
