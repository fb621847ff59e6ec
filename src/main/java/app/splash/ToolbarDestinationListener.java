/*
 * Keeps the main activity's toolbar and bottom navigation in step with navigation. On each
 * destination change it first notifies the activity, then sets the visibility of the bottom bar,
 * search box, title, logo and back button by destination id. A second pass sets the toolbar mode
 * and casino styling. Views a branch does not touch keep whatever state the previous destination
 * left them in.
 */
package app.splash;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import app.databinding.HeaderToolbarBinding;

import com.belmenix.app.ui.activities.MainActivity;
import com.belmenix.app.ui.widgets.BelmenixToolbar;

import gr.belmenix.app.R;

import kotlin.text.StringsKt;

public final class ToolbarDestinationListener implements NavController.OnDestinationChangedListener {

  public final MainActivity activity;
  public final BelmenixToolbar toolbar;

  public ToolbarDestinationListener(MainActivity activity, BelmenixToolbar belmenixToolbar) {
    this.activity = activity;
    this.toolbar = belmenixToolbar;
  }

  @Override 
  public final void onDestinationChanged(NavController controller, NavDestination destination, Bundle bundle) {
    // The activity hook runs before any toolbar or bottom bar change for the new destination.
    activity.onNavigationDestinationChanged();
    HeaderToolbarBinding toolbarBinding = toolbar.binding;
    switch (destination.getId()) {
      // Language, login and settings hide the bottom bar and search box and show the current
      // destination's label with a back button. String.valueOf turns a missing label into the text
      // "null".
      case R.id.languageSelectionFragment:
      case R.id.loginFragment:
      case R.id.settingsFragment: {
        View bottomNavView = activity.binding.bottomNavView;
        bottomNavView.setVisibility(View.GONE);
        toolbarBinding.searchContainer.setVisibility(View.GONE);
        NavDestination current = controller.getCurrentDestination();
        toolbar.setTitleText(String.valueOf(current != null ? current.getLabel() : null));
        toolbar.setBackButtonVisible(true);
        break;
      }
      // The league screen only hides search and shows back, leaving the bottom bar and title as
      // they were.
      case R.id.leagueFragment:
        toolbarBinding.searchContainer.setVisibility(View.GONE);
        toolbar.setBackButtonVisible(true);
        break;
      // Search shows the search box instead of a title, with the bottom bar and back button
      // visible.
      case R.id.searchFragment: {
        View bottomNavView = activity.binding.bottomNavView;
        bottomNavView.setVisibility(View.VISIBLE);
        toolbar.setTitleText("");
        toolbarBinding.searchContainer.setVisibility(View.VISIBLE);
        toolbar.setBackButtonVisible(true);
        break;
      }
      default: {
        View bottomNavView = activity.binding.bottomNavView;
        bottomNavView.setVisibility(View.VISIBLE);
        // The bundle may be null, and a blank title such as " " counts as absent, so it falls
        // through to the logo branch.
        String title = bundle != null ? bundle.getString("EXTRA_MAIN_ACTIVITY_TOP_BAR_TITLE") : null;
        // A title passed with the destination replaces the logo and enables up navigation
        if (title != null && !StringsKt.isBlank(title)) {
          ActionBar titledBar = activity.getSupportActionBar();
          if (titledBar != null) {
            titledBar.setDisplayHomeAsUpEnabled(true);
            titledBar.setDisplayShowHomeEnabled(true);
          }
          toolbar.setTitleText(title);
          toolbarBinding.searchContainer.setVisibility(View.GONE);
          toolbar.setBackButtonVisible(true);
          break;
        }
        // Without a title, home and up are turned off and the logo replaces the title text.
        ActionBar bar = activity.getSupportActionBar();
        if (bar != null) {
          bar.setDisplayHomeAsUpEnabled(false);
          bar.setDisplayShowHomeEnabled(false);
        }
        toolbarBinding.title.setVisibility(View.GONE);
        toolbarBinding.logo.setVisibility(View.VISIBLE);
        toolbarBinding.searchContainer.setVisibility(View.GONE);
        toolbar.setBackButtonVisible(false);
        break;
      }
    }
    int destinationId = destination.getId();
    // Settings is checked first and gets TOTAL, the same outcome as the default branch.
    if (destinationId != R.id.settingsFragment) {
      switch (destinationId) {
        // The sport tabs use SPORT mode without casino styling, set through the activity binding's
        // toolbar.
        case R.id.menu_bets:
        case R.id.menu_home:
        case R.id.menu_live:
        case R.id.menu_my_bets:
          activity.binding.toolbar.binding.setMode(BelmenixToolbar.Mode.SPORT);
          activity.binding.toolbar.setCasinoStyle(false);
          break;
        case R.id.menu_casino:
          activity.binding.toolbar.binding.setMode(BelmenixToolbar.Mode.CASINO);
          activity.binding.toolbar.setCasinoStyle(true);
          break;
        default:
          activity.binding.toolbar.binding.setMode(BelmenixToolbar.Mode.TOTAL);
          activity.binding.toolbar.setCasinoStyle(false);
          break;
      }
    } else {
      activity.binding.toolbar.binding.setMode(BelmenixToolbar.Mode.TOTAL);
      activity.binding.toolbar.setCasinoStyle(false);
    }
  }
}
