/*
 * Binds a root view with no binding component and no observed fields.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractBinding extends ViewDataBinding {
  public AbstractBinding(final View _root) {
    super((Object) null, _root, 0);
  }
}
