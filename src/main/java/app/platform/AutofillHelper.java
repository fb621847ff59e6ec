/*
 * Marks a view as important for autofill through a single static call.
 */
package app.platform;

import android.view.View;

public final class AutofillHelper {
    // 1 is IMPORTANT_FOR_AUTOFILL_YES
    public static void setImportantForAutofill(View view) {
        view.setImportantForAutofill(1);
    }
}
