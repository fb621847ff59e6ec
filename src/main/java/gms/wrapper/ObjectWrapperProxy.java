/*
 * Presents a remote IBinder as an IObjectWrapper by passing the shared descriptor and the binder
 * to the m8.a_2 base.
 */
package gms.wrapper;

import android.os.IBinder;

public final class ObjectWrapperProxy extends m8.a_2 implements IObjectWrapper {
    public ObjectWrapperProxy(IBinder binder) {
        super("com.google.android.gms.dynamic.IObjectWrapper", binder);
    }
}
