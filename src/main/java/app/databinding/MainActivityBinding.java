/*
 * Binds the main activity layout: mapBindings fills six slots, slot 0 being the root
 * ConstraintLayout and slots 1 to 5 the views keyed by id in sViewsWithIds. The constructor hands
 * the toolbar, protection bar, bottom navigation and timeout label to MainNavBinding, tags the
 * root with this binding and schedules a first pass. No variable or LiveData is bound, so
 * executeBindings only clears the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.belmenix.app.ui.widgets.BelmenixToolbar;

import gr.belmenix.app.R;

import app.viewmodels.MainViewModel;

public final class MainActivityBinding extends MainNavBinding {
  // Maps view ids to their slot in the bindings array
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.topAppBar, 1);
    sViewsWithIds.put(R.id.playerProtectionBar, 2);
    sViewsWithIds.put(R.id.bottomNavView, 3);
    sViewsWithIds.put(R.id.main_nav_host_fragment, 4);
    sViewsWithIds.put(R.id.main_timeout_on_label, 5);
  }

  // Non-zero while a rebind is pending
  public long mDirtyFlags = -1L;

  public MainActivityBinding(final View root) {
    this(root, ViewDataBinding.mapBindings(null, root, 6, null, sViewsWithIds));
  }

  private MainActivityBinding(final View root, final Object[] bindings) {
    // The super call takes slots in its own parameter order (3, 5, 2, 1), not in slot order.
    super(root, (BottomNavigationView) bindings[3], (TextView) bindings[5], (ComposeView) bindings[2], (BelmenixToolbar) bindings[1]);
    final FragmentContainerView navHostFragment = (FragmentContainerView) bindings[4];
    ((ConstraintLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    synchronized (this) {
      // Any non-zero value makes hasPendingBindings true until executeBindings runs.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void refreshViews(final MainViewModel viewModel) {
  }

  /**
   * Marks every binding dirty, as on creation, and schedules a rebind.
   */
  @Override
  public final void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  /**
   * The layout's variable arrives through refreshViews only, so no id is set here.
   */
  @Override
  public final boolean setVariable(final int variableId, final Object variable) {
    return false;
  }

  @Override
  public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0L;
    }
  }
}
