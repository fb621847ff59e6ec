/*
 * Starts a WindowInsets.Builder prefilled with the values of existing insets.
 */
package app.platform;

import android.view.WindowInsets;

public final class WindowInsetsBuilderCompat {
    public static WindowInsets.Builder newBuilder(WindowInsets windowInsets) {
        return new WindowInsets.Builder(windowInsets);
    }
}
