package listeners

import app.transform.MultiTypeCallback
import com.belmenix.app.ui.activities.MainActivity
import com.google.android.material.navigation.NavigationBarView

/**
 * Handles taps on MainActivity's bottom tabs: tracks the tab, refreshes the bet slip and stops the
 * live updates when the tab changes, and hands the tab to the main view model, which navigates.
 * The body is MultiTypeCallback.onNavigationItemSelected.
 */
class NavigationItemSelectedListener(activity: MainActivity) :
    NavigationBarView.OnItemSelectedListener by MultiTypeCallback(activity)
