package callback;

import android.view.View;

/**
 * Click listener of a data binding: a click is handed to the listener together with the source
 * id, which tells the binding which view's handler to run.
 */
public final class OnClickListener implements View.OnClickListener {
  /**
   * Implemented by the binding that owns the click handlers.
   */
  public interface Listener {
    void _internalCallbackOnClick(int sourceId, View callbackArg_0);
  }

  public final Listener mListener;

  public final int mSourceId;

  public OnClickListener(final Listener listener, final int sourceId) {
    this.mListener = listener;
    this.mSourceId = sourceId;
  }

  @Override
  public void onClick(final View callbackArg_0) {
    mListener._internalCallbackOnClick(mSourceId, callbackArg_0);
  }
}
