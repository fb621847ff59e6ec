package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.belmenix.app.ui.widgets.BelmenixToolbar;

public abstract class MainNavBinding extends ViewDataBinding {
  public final ComposeView composeView;

  public final BottomNavigationView navView;

  public final TextView titleText;

  public final BelmenixToolbar toolbar;

  /**
   * Views are passed by position in an order that differs from the field order, so subclasses must
   * pass navView, titleText, composeView, toolbar.
   */
  public MainNavBinding(final View _root, final BottomNavigationView navView, final TextView titleText,
      final ComposeView composeView, final BelmenixToolbar toolbar) {
    super(0, _root);
    this.navView = navView;
    this.titleText = titleText;
    this.composeView = composeView;
    this.toolbar = toolbar;
  }

  public abstract void refreshViews();
}
