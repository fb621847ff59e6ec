/*
 * Holds one public integer constant, DEFAULT_KEY, and a static initializer.
 */
package ui.text;

import android.util.SparseArray;

public final class ViewDefaults {
    public static final int DEFAULT_KEY = 0;

    static {
        new SparseArray<>();
    }
}
