/*
 * Holds two unrelated helpers: one casts an untyped object to an AutofillCallback, which throws
 * ClassCastException for other types, and one writes a Configuration's colorMode field directly.
 */
package app.platform;

import android.content.res.Configuration;
import android.view.autofill.AutofillManager;

public final class AutofillCallbackHelper {
    public static AutofillManager.AutofillCallback asAutofillCallback(Object obj) {
        return (AutofillManager.AutofillCallback) obj;
    }

    public static void setColorMode(Configuration configuration, int colorMode) {
        configuration.colorMode = colorMode;
    }
}
