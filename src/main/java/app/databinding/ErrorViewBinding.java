package app.databinding;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of the error_view layout, included as includeRootError: its root is the
 * ComposeView that shows the error screen.
 */
public final class ErrorViewBinding implements ViewBinding {
  private final ComposeView rootView;

  private ErrorViewBinding(final ComposeView rootView) {
    this.rootView = rootView;
  }

  @Override
  public ComposeView getRoot() {
    return rootView;
  }

  /**
   * Binds an inflated error_view; a null view or a root that is no ComposeView throws.
   */
  public static ErrorViewBinding bind(final View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ErrorViewBinding((ComposeView) rootView);
  }
}
