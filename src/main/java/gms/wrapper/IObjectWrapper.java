/*
 * Declares a binder interface under a fixed descriptor. Its Stub turns an IBinder into an
 * instance: null stays null, a local object that implements the interface is returned directly,
 * and any other binder is wrapped in an ObjectWrapperProxy.
 */
package gms.wrapper;

import android.os.IBinder;
import android.os.IInterface;

public interface IObjectWrapper extends IInterface {
    public abstract class Stub extends m8.b_2 implements IObjectWrapper {
        public Stub() {
            super("com.google.android.gms.dynamic.IObjectWrapper");
        }

        public static IObjectWrapper asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
            return localInterface instanceof IObjectWrapper ? (IObjectWrapper) localInterface : new ObjectWrapperProxy(binder);
        }
    }
}
