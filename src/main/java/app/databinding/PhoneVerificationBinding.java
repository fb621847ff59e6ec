/*
 * Base binding for the SMS code screen: it keeps the submit button, the code input and four text
 * views, and declares a view model setter for subclasses. mViewModel is typed as ScreenViewModel,
 * so it holds whatever model the subclass stores.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

import app.viewmodels.ProfileSmsVerificationViewModel;
import app.viewmodels.ScreenViewModel;

public abstract class PhoneVerificationBinding extends ViewDataBinding {
  public final TextInputEditText codeInput;

  public final TextView phoneErrorText;

  public final TextView resendText;

  public final Button submitButton;

  public final TextView timerText;

  public final TextView smsErrorText;

  public ScreenViewModel mViewModel;

  public PhoneVerificationBinding(final View _root, final Button submitButton, final TextView phoneErrorText,
      final TextView smsErrorText, final TextView resendText, final TextView timerText,
      final TextInputEditText codeInput) {
    // Six observed local fields, ids 0 to 5, one per LiveData a subclass may register.
    super((Object) null, _root, 6);
    this.submitButton = submitButton;
    this.phoneErrorText = phoneErrorText;
    this.smsErrorText = smsErrorText;
    this.resendText = resendText;
    this.timerText = timerText;
    this.codeInput = codeInput;
  }

  public abstract void setViewModel(ProfileSmsVerificationViewModel viewModel);
}
