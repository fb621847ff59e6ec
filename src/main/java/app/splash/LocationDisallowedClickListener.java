/*
 * Click handler that closes the given LocationDisallowedActivity by calling finish on it whenever
 * the attached view is clicked.
 */
package app.splash;

import android.view.View;

import com.belmenix.app.ui.activities.LocationDisallowedActivity;

public final class LocationDisallowedClickListener implements View.OnClickListener {

  public final LocationDisallowedActivity activity;

  public LocationDisallowedClickListener(LocationDisallowedActivity activity) {
    this.activity = activity;
  }

  @Override 
  public final void onClick(View view) {
    activity.finish();
  }
}
