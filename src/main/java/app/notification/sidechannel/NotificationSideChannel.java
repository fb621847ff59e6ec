/*
 * Client side of a Binder interface for posting a notification into another process. Stub.Proxy2
 * wraps an IBinder and turns each sendNotification call into a Parcel holding the interface token,
 * package name, id, tag and an optional notification, then sends it as a one-way transaction. The
 * receiver must read the fields in the same order they are written.
 */
package app.notification.sidechannel;

import android.app.Notification;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface NotificationSideChannel extends IInterface
{
    void sendNotification(String packageName, int id, String tag, Notification notification) throws RemoteException;
    /**
     * The '$' separators become dots, and the receiver checks this token against its own
     * descriptor before it reads any field.
     */
    String DESCRIPTOR = "android$support$v4$app$INotificationSideChannel".replace('$', '.');

    abstract class Stub extends Binder implements NotificationSideChannel
    {
        public static final int TRANSACTION_sendNotification = 0;

        public static final class Proxy2 implements NotificationSideChannel
        {
            public final IBinder remote;

            public Proxy2(final IBinder remote)
            {
                this.remote = remote;
            }

            @Override
            public final IBinder asBinder()
            {
                return this.remote;
            }

            @Override
            public final void sendNotification(String packageName, int id, String tag, Notification notification) throws RemoteException
            {
                final Parcel data = Parcel.obtain();
                try
                {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(packageName);
                    data.writeInt(id);
                    data.writeString(tag);

                    // A leading flag tells the receiver whether a notification follows
                    if (notification != null)
                    {
                        data.writeInt(1);
                        notification.writeToParcel(data, 0);
                    }
                    else
                    {
                        data.writeInt(0);
                    }

                    // FLAG_ONEWAY with a null reply means the call returns without waiting for the
                    // remote side, so no reply or remote-side exception is read back.
                    this.remote.transact(IBinder.FIRST_CALL_TRANSACTION, data, null, IBinder.FLAG_ONEWAY);
                }
                finally
                {
                    // The parcel goes back to the pool even when transact throws.
                    data.recycle();
                }
            }
        }
    }
}
