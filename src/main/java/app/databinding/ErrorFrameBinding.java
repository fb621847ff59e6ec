/*
 * Base binding that holds a frame layout and the binding of an included error view, passing zero
 * observed local fields to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ErrorFrameBinding extends ViewDataBinding {
  public final FrameLayout frame;

  public final ErrorViewBinding includeRootError;

  public ErrorFrameBinding(final View _root, final FrameLayout frame, final ErrorViewBinding errorContent) {
    super((Object) null, _root, 0);
    this.frame = frame;
    this.includeRootError = errorContent;
  }
}
