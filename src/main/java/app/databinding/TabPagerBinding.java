/*
 * Binds a layout with a tab row and a view pager: mapBindings fills three slots, the root
 * ConstraintLayout in slot 0 and the tab layout and pager by id in slots 1 and 2. The binding tags
 * the root with itself and schedules a first pass. With no variables or observed fields,
 * executeBindings only clears the dirty flags, and hasPendingBindings reports true from
 * construction until that pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.belmenix.app.ui.widgets.NonSwipeableViewPager;

import gr.belmenix.app.R;

public final class TabPagerBinding extends AbstractBinding {
  // Maps view ids to their slot in the bindings array
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tabLayout, 1);
    sViewsWithIds.put(R.id.viewpager, 2);
  }

  // Non-zero while a rebind is pending
  public long mDirtyFlags = -1L;

  public TabPagerBinding(final View root) {
    this(root, ViewDataBinding.mapBindings(null, root, 3, null, sViewsWithIds));
  }

  private TabPagerBinding(final View root, final Object[] bindings) {
    // AbstractBinding passes zero local fields, so no LiveData or observable is registered for
    // this layout.
    super(root);
    final TabLayout tabLayout = (TabLayout) bindings[1];
    final NonSwipeableViewPager viewPager = (NonSwipeableViewPager) bindings[2];
    ((ConstraintLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    synchronized (this) {
      // Any non-zero value keeps hasPendingBindings true until executeBindings resets the flags.
      mDirtyFlags = 0x1L;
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

  /**
   * Marks every binding dirty, as on creation, and schedules a rebind.
   */
  @Override
  public final void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  /**
   * This layout declares no variables, so every id counts as handled.
   */
  @Override
  public final boolean setVariable(final int variableId, final Object variable) {
    return true;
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
