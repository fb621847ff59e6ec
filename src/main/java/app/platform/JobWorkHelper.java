/*
 * Returns the binder of a job service engine, and sets the color space that bitmap decoding should
 * prefer on a BitmapFactory.Options.
 */
package app.platform;

import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;
import android.os.IBinder;

import android.app.job.JobServiceEngine;

public final class JobWorkHelper {
    public static IBinder getBinder(JobServiceEngine engine) {
        return engine.getBinder();
    }

    public static void setPreferredColorSpace(BitmapFactory.Options options, ColorSpace inPreferredColorSpace) {
        options.inPreferredColorSpace = inPreferredColorSpace;
    }
}
