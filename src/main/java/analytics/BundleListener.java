package analytics;

import android.os.Bundle;

/**
 * Receives analytics data packed in a Bundle.
 */
public interface BundleListener {
    void onBundle(Bundle bundle);
}
