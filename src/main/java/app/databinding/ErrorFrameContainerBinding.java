package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import gr.belmenix.app.R;

public final class ErrorFrameContainerBinding extends ErrorFrameBinding {
  // Maps view ids to their slot in the bindings array
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.includeRootError, 1);
    sViewsWithIds.put(R.id.fragmentContainer, 2);
  }

  // Non-zero while a rebind is pending
  public long mDirtyFlags = -1L;

  public ErrorFrameContainerBinding(final View root) {
    this(root, ViewDataBinding.mapBindings(null, root, 3, null, sViewsWithIds));
  }

  private ErrorFrameContainerBinding(final View root, final Object[] bindings) {
    // The frame comes from slot 2. The included error view in slot 1 is bound only when that slot
    // is filled, otherwise includeRootError is null, so callers must check it.
    super(root, (FrameLayout) bindings[2], bindings[1] != null ? ErrorViewBinding.bind((View) bindings[1]) : null);
    ((FrameLayout) bindings[0]).setTag(null);
    root.setTag(R.id.dataBinding, this);
    synchronized (this) {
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
