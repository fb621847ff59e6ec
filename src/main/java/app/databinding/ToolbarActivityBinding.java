/*
 * Base binding holding the toolbar, with zero observed local fields and an abstract refreshViews
 * for subclasses to implement.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.belmenix.app.ui.widgets.BelmenixToolbar;

public abstract class ToolbarActivityBinding extends ViewDataBinding {
  public final BelmenixToolbar toolbar;

  public ToolbarActivityBinding(final View _root, final BelmenixToolbar toolbar) {
    super((Object) null, _root, 0);
    this.toolbar = toolbar;
  }

  public abstract void refreshViews();
}
