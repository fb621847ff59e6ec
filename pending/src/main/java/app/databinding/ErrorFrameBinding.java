package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

/**
 * Exposes the frame and the nested error view binding, which may be null.
 */
public abstract class ErrorFrameBinding extends ViewDataBinding {
  public final FrameLayout frame;

  public final ErrorViewBinding errorContent;

  public ErrorFrameBinding(final View _root, final FrameLayout frame, final ErrorViewBinding errorContent) {
    super(0, _root);
    this.frame = frame;
    this.errorContent = errorContent;
  }
}
