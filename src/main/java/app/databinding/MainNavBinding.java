/*
 * Base binding that holds the main screen's toolbar, bottom navigation, protection bar and timeout
 * label, with zero observed local fields.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;

import app.viewmodels.MainViewModel;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.belmenix.app.ui.widgets.BelmenixToolbar;

public abstract class MainNavBinding extends ViewDataBinding {
  public final ComposeView playerProtectionBar;

  public final BottomNavigationView bottomNavView;

  public final TextView mainTimeoutOnLabel;

  public final BelmenixToolbar toolbar;

  /**
   * The TextView is stored as mainTimeoutOnLabel and the ComposeView as playerProtectionBar, so
   * callers must pass views in this parameter order.
   */
  public MainNavBinding(final View _root, final BottomNavigationView navView, final TextView titleText,
      final ComposeView composeView, final BelmenixToolbar toolbar) {
    super((Object) null, _root, 0);
    this.bottomNavView = navView;
    this.mainTimeoutOnLabel = titleText;
    this.playerProtectionBar = composeView;
    this.toolbar = toolbar;
  }

  /**
   * Hands the activity's view model to the binding; the layout binds nothing from it.
   */
  public abstract void refreshViews(MainViewModel viewModel);
}
