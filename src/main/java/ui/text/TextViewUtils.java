/*
 * Provides a guard that updates a TextView only when the new string differs from what it shows. It
 * also declares three single-method callback interfaces, which nothing here implements.
 */
package ui.text;

import android.text.Spanned;
import android.widget.TextView;

public final class TextViewUtils {
    // Calls setText only when the new text differs from the current one.
    public static void setTextIfChanged(final TextView call, final String val) {
        CharSequence current = call.getText();
        // Returns without work when val is the very object already displayed, or when val is null
        // and the view is empty, which counts as no change.
        if (val != current && (val != null || current.length() != 0)) {
            boolean changed = true;
            if ((Object) val instanceof Spanned) {
                if (val.equals(current)) {
                    changed = false;
                }
            } else {
                // Compares char by char. For example, current "abc" against val "abd" has equal
                // lengths and differs at index 2, so setText runs, while val "abc" matches
                // throughout and is skipped. A null val against non-empty text leaves changed true
                // and clears the view.
                if ((val == null) == (current == null) && val != null) {
                    final int vLen = val.length();
                    if (vLen == current.length()) {
                        changed = false;
                        for (int i = 0; i < vLen; ++i) {
                            if (val.charAt(i) != current.charAt(i)) {
                                changed = true;
                                break;
                            }
                        }
                    }
                }
            }
            // Skipping identical text avoids a redundant setText, which would notify attached
            // TextWatchers again.
            if (changed) {
                call.setText(val);
            }
        }
    }

    public interface DismissCallback { void onDismiss(); }
    public interface ResultCallback { void onResult(); }
    public interface CompleteCallback { void onComplete(); }
}
