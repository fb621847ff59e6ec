package m8;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Base of a binder proxy for the interface named by descriptor: keeps the remote binder and hands
 * it back from asBinder.
 */
public class a_2 implements IInterface {
    private final IBinder remote;

    public a_2(String descriptor, IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
