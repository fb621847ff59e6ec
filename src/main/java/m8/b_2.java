package m8;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Base of a local binder stub: registers itself under the descriptor, so queryLocalInterface with
 * that descriptor returns this object in the same process.
 */
public class b_2 extends Binder implements IInterface {
    public b_2(String descriptor) {
        attachInterface(this, descriptor);
    }

    @Override
    public IBinder asBinder() {
        return this;
    }
}
