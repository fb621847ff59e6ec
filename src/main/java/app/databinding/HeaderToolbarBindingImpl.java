/*
 * A data binding whose constructor finds each child view by id, stores the binding on the root and
 * marks it dirty. Each setter stores its variable and invalidates the whole binding rather than
 * one flag per variable, so any change reruns every view update in executeBindings. mDirtyFlags is
 * the state shared by the setters, hasPendingBindings and the binding pass, and every access to it
 * synchronizes on the binding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.belmenix.app.entities.domain.IwSession;
import com.belmenix.app.ui.widgets.BelmenixToolbar;
import com.google.android.material.textfield.TextInputEditText;
import com.nex3z.notificationbadge.NotificationBadge;

import app.viewmodels.SearchViewModel;
import gr.belmenix.app.R;

/**
 * The header_toolbar binding: the views are found by id under the inflated root, and the
 * variables show the session's user name, the balance of the chosen mode and the unread-message
 * badge.
 */
public final class HeaderToolbarBindingImpl extends HeaderToolbarBinding {
  /**
   * Only chooses the currency of the balance: SPORT and CASINO pick their own, and any other
   * value, null included, shows the total.
   */
  public BelmenixToolbar.Mode mMode;

  // Non-zero while a rebind is pending
  public long mDirtyFlags = -1L;

  public HeaderToolbarBindingImpl(final View root) {
    super(root, (Toolbar) root.findViewById(R.id.appBar), (TextView) root.findViewById(R.id.title),
        (ImageView) root.findViewById(R.id.logo), (LinearLayout) root.findViewById(R.id.searchContainer),
        (ImageView) root.findViewById(R.id.menuImage), (TextView) root.findViewById(R.id.userNameText),
        (NotificationBadge) root.findViewById(R.id.badge), (ImageView) root.findViewById(R.id.searchImage),
        (ImageView) root.findViewById(R.id.notificationImage), (TextView) root.findViewById(R.id.balanceText),
        (TextInputEditText) root.findViewById(R.id.searchInput), (ImageView) root.findViewById(R.id.profileImage),
        root.findViewById(R.id.dividerView));
    root.setTag(null);
    // The root's plain tag is cleared and this binding is stored under R.id.dataBinding, so the
    // binding can be found again from the root view.
    root.setTag(R.id.dataBinding, this);
    // Starting dirty makes the first pass set every view even if no setter is ever called.
    invalidateAll();
  }

  @Override
  public void setToolbarCallback(final BelmenixToolbar.JsBridge toolbarCallback) {
    mToolbarCallback = toolbarCallback;
    invalidateAll();
  }

  @Override
  public void setLoggedIn(final Boolean loggedIn) {
    mLoggedIn = loggedIn;
    invalidateAll();
  }

  @Override
  public void setNotificationsEnabled(final Boolean notificationsEnabled) {
    mNotificationsEnabled = notificationsEnabled;
    invalidateAll();
  }

  @Override
  public void setViewModel(final SearchViewModel viewModel) {
    mViewModel = viewModel;
    invalidateAll();
  }

  @Override
  public void setSession(final IwSession session) {
    mSession = session;
    invalidateAll();
  }

  @Override
  public void setBalanceVisible(final Boolean balanceVisible) {
    mBalanceVisible = balanceVisible;
    invalidateAll();
  }

  @Override
  public void setMode(final BelmenixToolbar.Mode mode) {
    mMode = mode;
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // One bit stands for all variables, since hasPendingBindings only checks for non-zero.
      mDirtyFlags = 1L;
    }
    // requestRebind runs outside the lock, so the synchronized block only guards the flag write.
    requestRebind();
  }

  /**
   * The variables arrive through their setters only, so no id is set here.
   */
  @Override
  public boolean setVariable(final int variableId, final Object variable) {
    // Returning false means the id was not handled, so a generic variable set by id has no effect.
    return false;
  }

  @Override
  protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    // No observable fields are registered, so a field change never triggers a rebind.
    return false;
  }

  /**
   * A logged-in session shows the user's name, the balance of the mode (when the balance is
   * visible) and, with notifications on, the unread-message badge; a logged-out one none of them.
   */
  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Cleared before the variables are read, so a setter that runs during this pass sets the
      // flag again and causes another pass.
      mDirtyFlags = 0L;
    }
    // Needs both the flag and a non-null session, and a null Boolean counts as false. For example,
    // loggedIn true with a null session hides the name, balance and badge. Hidden views keep their
    // old text.
    final boolean loggedIn = Boolean.TRUE.equals(mLoggedIn) && mSession != null;
    final boolean balanceVisible = loggedIn && Boolean.TRUE.equals(mBalanceVisible);
    final boolean notifications = loggedIn && Boolean.TRUE.equals(mNotificationsEnabled);
    userNameText.setVisibility(loggedIn ? View.VISIBLE : View.GONE);
    balanceText.setVisibility(balanceVisible ? View.VISIBLE : View.GONE);
    notificationImage.setVisibility(notifications ? View.VISIBLE : View.GONE);
    badge.setVisibility(notifications ? View.VISIBLE : View.GONE);
    if (loggedIn) {
      userNameText.setText(mSession.getUserName());
      // For example, CASINO gives Casino, while null or any other mode gives TOTAL.
      final BelmenixToolbar.CurrencyType currencyType = mMode == BelmenixToolbar.Mode.SPORT
          ? BelmenixToolbar.CurrencyType.Sport
          : mMode == BelmenixToolbar.Mode.CASINO ? BelmenixToolbar.CurrencyType.Casino : BelmenixToolbar.CurrencyType.TOTAL;
      balanceText.setText(mSession.formattedBalance(currencyType));
      badge.setNumber(mSession.getUnreadMessageCount());
    }
  }
}
