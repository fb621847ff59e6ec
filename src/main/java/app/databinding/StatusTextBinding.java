/*
 * Keeps only the given TextView; the root layout argument is not stored.
 */
package app.databinding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class StatusTextBinding {
  public final TextView text;

  public StatusTextBinding(final ConstraintLayout rootView, final TextView text) {
    this.text = text;
  }
}
