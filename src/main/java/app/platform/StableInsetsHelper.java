/*
 * Sets stable insets on a WindowInsets.Builder, such as one made by WindowInsetsBuilderCompat.
 */
package app.platform;

import android.graphics.Insets;
import android.view.WindowInsets;

public final class StableInsetsHelper {
    public static void setStableInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setStableInsets(insets);
    }
}
