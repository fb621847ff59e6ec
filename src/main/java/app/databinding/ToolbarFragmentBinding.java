/*
 * Binds a layout with a toolbar and a fragment container: mapBindings fills three slots, the root
 * ConstraintLayout in slot 0 and the views keyed by id in slots 1 and 2. Only the toolbar goes to
 * ToolbarActivityBinding. The constructor tags the root with this binding, sets dirty bit 0x2 and
 * schedules a pass; with no variables, executeBindings only resets the flags to zero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.belmenix.app.ui.widgets.BelmenixToolbar;

import gr.belmenix.app.R;

public final class ToolbarFragmentBinding extends ToolbarActivityBinding {
  // Maps view ids to their slot in the bindings array
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.topAppBar, 1);
    sViewsWithIds.put(R.id.fragment_container_view, 2);
  }

  // Non-zero while a rebind is pending
  public long mDirtyFlags = -1L;

  public ToolbarFragmentBinding(final View root) {
    this(root, ViewDataBinding.mapBindings(null, root, 3, null, sViewsWithIds));
  }

  private ToolbarFragmentBinding(final View root, final Object[] bindings) {
    super(root, (BelmenixToolbar) bindings[1]);
    final FragmentContainerView fragmentContainerView = (FragmentContainerView) bindings[2];
    ((ConstraintLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    synchronized (this) {
      // hasPendingBindings stays true from here until executeBindings sets the flags to zero.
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
  public final void refreshViews() {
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
