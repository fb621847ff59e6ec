/*
 * Holds the toolbar header's views, given once at construction, and fields for the values its
 * layout binds. Every setter is abstract, and nothing in this class writes the m-prefixed fields,
 * so they stay null until a subclass does. Zero observed local fields are passed to
 * ViewDataBinding, so nothing here watches LiveData.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.belmenix.app.entities.domain.IwSession;
import com.belmenix.app.ui.widgets.BelmenixToolbar;
import com.nex3z.notificationbadge.NotificationBadge;

import app.viewmodels.SearchViewModel;

public abstract class HeaderToolbarBinding extends ViewDataBinding {
  public final NotificationBadge badge;

  public final TextView balanceText;

  public final View dividerView;

  public final LinearLayout searchContainer;

  public final ImageView logo;

  public final ImageView menuImage;

  public final ImageView notificationImage;

  public final ImageView profileImage;

  public final TextInputEditText searchInput;

  public final ImageView searchImage;

  public final Toolbar appBar;

  public final TextView userNameText;

  public final TextView title;

  public BelmenixToolbar.JsBridge mToolbarCallback;

  /**
   * Boxed, so null is possible as well as true and false until a setter stores a value.
   */
  public Boolean mLoggedIn;

  public IwSession mSession;

  public Boolean mNotificationsEnabled;

  public Boolean mBalanceVisible;

  public SearchViewModel mViewModel;

  /**
   * Parameters come in a different order from the fields, and some are stored under other names:
   * toolbar becomes appBar, titleText becomes title, logoImage becomes logo and headerLayout
   * becomes searchContainer. A subclass must pass views in this parameter order, since the types
   * alone don't catch a swap of two ImageViews or TextViews.
   */
  public HeaderToolbarBinding(final View _root, final Toolbar toolbar, final TextView titleText,
      final ImageView logoImage, final LinearLayout headerLayout, final ImageView menuImage,
      final TextView userNameText, final NotificationBadge badge, final ImageView searchImage,
      final ImageView notificationImage, final TextView balanceText,
      final TextInputEditText searchInput, final ImageView profileImage, final View dividerView) {
    super((Object) null, _root, 0);
    this.appBar = toolbar;
    this.title = titleText;
    this.logo = logoImage;
    this.searchContainer = headerLayout;
    this.menuImage = menuImage;
    this.userNameText = userNameText;
    this.badge = badge;
    this.searchImage = searchImage;
    this.notificationImage = notificationImage;
    this.balanceText = balanceText;
    this.searchInput = searchInput;
    this.profileImage = profileImage;
    this.dividerView = dividerView;
  }

  public abstract void setToolbarCallback(BelmenixToolbar.JsBridge toolbarCallback);

  public abstract void setLoggedIn(Boolean loggedIn);

  public abstract void setNotificationsEnabled(Boolean notificationsEnabled);

  public abstract void setViewModel(SearchViewModel viewModel);

  public abstract void setSession(IwSession session);

  public abstract void setBalanceVisible(Boolean balanceVisible);

  /**
   * Takes a mode but has no matching field in this class.
   */
  public abstract void setMode(BelmenixToolbar.Mode mode);
}
