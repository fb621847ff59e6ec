/*
 * Reads the Parcelable stored under the NAV_PARAM bundle key, either as any Parcelable or typed as
 * BetsFragment.Params.
 */
package app.splash;

import android.os.Bundle;
import android.os.Parcelable;

import com.belmenix.app.ui.fragments.BetsFragment;

public final class NavArgs {
  public static Object getNavParam(Bundle bundle) {
    return bundle.getParcelable("NAV_PARAM", Parcelable.class);
  }

  public static Object getBetsNavParam(Bundle bundle) {
    return bundle.getParcelable("NAV_PARAM", BetsFragment.Params.class);
  }
}
