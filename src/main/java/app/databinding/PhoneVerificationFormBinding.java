/*
 * Binds the SMS verification form to a ScreenViewModel. setViewModel stores the model and sets
 * dirty bit 0x40, onFieldChange sets one bit per changed LiveData, and the constructor's first
 * pass sets 0x80. executeBindings takes and clears the flags under the lock, re-reads only the
 * LiveData whose own bit, or 0x40 or 0x80, is set, and pushes the values into the views. Clicks on
 * the submit button and the phone error text come back through _internalCallbackOnClick, which
 * calls the view model.
 */
package app.databinding;

import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import gr.belmenix.app.R;

import ui.text.EditTextWatcher;
import ui.text.TextViewUtils;
import ui.text.ViewDefaults;
import callback.OnClickListener;
import app.util.ViewUtils;
import app.viewmodels.ProfileSmsVerificationViewModel;
import app.viewmodels.ScreenViewModel;

public final class PhoneVerificationFormBinding extends PhoneVerificationBinding implements OnClickListener.Listener {
  // Maps view ids to their slot in the bindings array
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.txtTitle, 8);
    sViewsWithIds.put(R.id.titleUnderline, 9);
    sViewsWithIds.put(R.id.smsCodeTextInputLayout, 10);
  }

  /**
   * ProgressBar from slot 7, whose visibility follows the loading LiveData.
   */
  public final ProgressBar mboundView7;

  /**
   * Wrapped in the EditTextWatcher that executeBindings attaches to the code input.
   */
  public final FormStateBinder callbackListener = new FormStateBinder(this);
  // One bit per LiveData field (0x1..0x20), 0x40 for the view model, 0x80 for the initial bind
  public long mDirtyFlags = -1L;

  public PhoneVerificationFormBinding(final View root) {
    // Eleven slots: 0 is the root ConstraintLayout, 1 to 7 the views placed by their binding tags,
    // and 8 to 10 the views keyed by id in sViewsWithIds.
    this(root, ViewDataBinding.mapBindings(null, root, 11, null, sViewsWithIds));
  }

  private PhoneVerificationFormBinding(final View root, final Object[] bindings) {
    // Slots go in the super constructor's parameter order: 5 submit button, 6 phone error text, 2
    // SMS error, 3 resend, 1 timer, 4 code input.
    super(root, (Button) bindings[5], (TextView) bindings[6], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[1], (TextInputEditText) bindings[4]);
    final TextInputLayout smsCodeLayout = (TextInputLayout) bindings[10];
    final View titleUnderline = (View) bindings[9];
    final TextView titleText = (TextView) bindings[8];
    // Clears each view's binding tag after mapBindings has read it.
    this.submitButton.setTag(null);
    this.phoneErrorText.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.mboundView7 = (ProgressBar) bindings[7];
    this.mboundView7.setTag(null);
    this.smsErrorText.setTag(null);
    this.resendText.setTag(null);
    this.timerText.setTag(null);
    this.codeInput.setTag(null);
    root.setTag(R.id.dataBinding, this);
    // Each number comes back as the source id in _internalCallbackOnClick: 2 for
    // resendClickListener, 1 for submitClickListener.
    this.resendClickListener = new OnClickListener(this, 2);
    this.submitClickListener = new OnClickListener(this, 1);
    synchronized (this) {
      // Only 0x80 is set, but every mask tested in executeBindings includes it, so the first pass
      // reads all six LiveData and attaches the text watcher.
      mDirtyFlags = 0x80L;
    }
    requestRebind();
  }

  /**
   * Sets the initial-bind bit again, so the next pass re-reads all six LiveData.
   */
  @Override
  public final void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x80L;
    }
    requestRebind();
  }

  /**
   * 7 is the view model's variable id, the one setViewModel notifies; other ids are not bound
   * here.
   */
  @Override
  public final boolean setVariable(final int variableId, final Object variable) {
    if (variableId == 7) {
      setViewModel((ProfileSmsVerificationViewModel) variable);
      return true;
    }
    return false;
  }

  /**
   * Source 1 (the submit button) confirms the typed code, source 2 asks for a new one; nothing
   * happens without a view model.
   */
  @Override
  public final void _internalCallbackOnClick(final int sourceId, final View callbackArg_0) {
    final ScreenViewModel viewModel = this.mViewModel;
    if (viewModel == null) {
      return;
    }
    if (sourceId == 1) {
      viewModel.onConfirmSmsVerificationCode();
    } else if (sourceId == 2) {
      viewModel.onResendSmsVerificationCode();
    }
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
  protected final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
    // localFieldId is the slot given to updateLiveDataRegistration, and only fieldId 0 marks
    // anything dirty; a true result makes ViewDataBinding schedule a rebind. For example, a change
    // in slot 3, registered from getErrorMessage, goes to onLoadingChanged and sets 0x8.
    switch (localFieldId) {
      case 0: {
        boolean changed = false;
        final LiveData data = (LiveData) object;
        if (fieldId == 0) {
          synchronized (this) {
            mDirtyFlags |= 0x1L;
            changed = true;
          }
        }
        return changed;
      }
      case 1: {
        final MutableLiveData data = (MutableLiveData) object;
        return onSmsErrorChanged(fieldId);
      }
      case 2: {
        final MutableLiveData data = (MutableLiveData) object;
        return onPhoneErrorChanged(fieldId);
      }
      case 3: {
        final MutableLiveData data = (MutableLiveData) object;
        return onLoadingChanged(fieldId);
      }
      case 4: {
        final LiveData data = (LiveData) object;
        return onTimerChanged(fieldId);
      }
      case 5: {
        final LiveData data = (LiveData) object;
        return onResendEnabledChanged(fieldId);
      }
      default:
        return false;
    }
  }
  /**
   * Each helper sets one bit for fieldId 0 and returns true, and returns false for any other
   * fieldId. Bit 0x2 covers slot 1, registered from getSubtitle and shown in timerText.
   */
  public final boolean onSmsErrorChanged(int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }
  /**
   * Bit 0x4 covers slot 2, from getTitle, whose text goes into resendText.
   */
  public final boolean onPhoneErrorChanged(int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x4L;
        }
        return true;
      }
    }
    return false;
  }
  /**
   * Bit 0x8 covers slot 3, from getErrorMessage, whose text goes into the code input.
   */
  public final boolean onLoadingChanged(int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x8L;
        }
        return true;
      }
    }
    return false;
  }
  /**
   * Bit 0x10 covers slot 4, from getDismissEvents, which sets the visibility of the SMS error and
   * resend texts.
   */
  public final boolean onTimerChanged(int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x10L;
        }
        return true;
      }
    }
    return false;
  }
  /**
   * Bit 0x20 covers slot 5, the loading LiveData, which drives clickability and the progress bar.
   */
  public final boolean onResendEnabledChanged(int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x20L;
        }
        return true;
      }
    }
    return false;
  }

  public final OnClickListener resendClickListener;
  public final OnClickListener submitClickListener;

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    // Flags are copied and cleared under the lock, so a change during this pass sets a fresh bit
    // and schedules another pass instead of being lost.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0L;
    }
    final ScreenViewModel ViewModel = this.mViewModel;
    final boolean ViewModelResendEnabled;
    final String ViewModelErrorMessage;
    final boolean ViewModelResendEnabledGetValueBoolean;
    final String ViewModelSubtitle;
    final String ViewModelTitle;
    final boolean ViewModelLoading;
    final boolean ViewModelLoadingGetValueBoolean;

    // 0xff covers every bit, so with no flag set nothing is read and every view update below is
    // skipped too.
    if ((dirtyFlags & 0xffL) != 0L) {
      // Each mask joins 0x80 and 0x40 with one LiveData bit: 0xc1 is 0x80 | 0x40 | 0x1, so slot 0
      // is re-read on the first pass, after a new view model, or when slot 0 changes.
      if ((dirtyFlags & 0xc1L) != 0L) {
        final LiveData data = ViewModel != null ? ViewModel.getNavigationEvents() : null;
        // Registering under slot 0 replaces any earlier registration there, so a new model's
        // LiveData takes over.
        updateLiveDataRegistration(0, data);
        // safeUnbox turns a null value, such as an unset LiveData or no view model, into false.
        ViewModelResendEnabled = ViewDataBinding.safeUnbox(data != null ? (Boolean) data.getValue() : null);
      } else {
        ViewModelResendEnabled = false;
      }
      if ((dirtyFlags & 0xc2L) != 0L) {
        final LiveData data = ViewModel != null ? ViewModel.getSubtitle() : null;
        updateLiveDataRegistration(1, data);
        ViewModelSubtitle = data != null ? (String) data.getValue() : null;
      } else {
        ViewModelSubtitle = null;
      }
      if ((dirtyFlags & 0xc4L) != 0L) {
        final LiveData data = ViewModel != null ? ViewModel.getTitle() : null;
        updateLiveDataRegistration(2, data);
        ViewModelTitle = data != null ? (String) data.getValue() : null;
      } else {
        ViewModelTitle = null;
      }
      if ((dirtyFlags & 0xc8L) != 0L) {
        final LiveData data = ViewModel != null ? ViewModel.getErrorMessage() : null;
        updateLiveDataRegistration(3, data);
        ViewModelErrorMessage = data != null ? (String) data.getValue() : null;
      } else {
        ViewModelErrorMessage = null;
      }
      if ((dirtyFlags & 0xd0L) != 0L) {
        final LiveData data = ViewModel != null ? ViewModel.getDismissEvents() : null;
        updateLiveDataRegistration(4, data);
        ViewModelResendEnabledGetValueBoolean = ViewDataBinding.safeUnbox(data != null ? (Boolean) data.getValue() : null);
      } else {
        ViewModelResendEnabledGetValueBoolean = false;
      }
      if ((dirtyFlags & 0xe0L) != 0L) {
        final LiveData data = ViewModel != null ? ViewModel.loadingLiveData : null;
        updateLiveDataRegistration(5, data);
        ViewModelLoading = ViewDataBinding.safeUnbox(data != null ? (Boolean) data.getValue() : null);
        // Views stay clickable only while nothing is loading
        ViewModelLoadingGetValueBoolean = ViewDataBinding.safeUnbox(!ViewModelLoading);
      } else {
        // These false values are never applied, because the views that use them are updated only
        // under the same 0xe0 mask.
        ViewModelLoading = false;
        ViewModelLoadingGetValueBoolean = false;
      }
    } else {
      ViewModelResendEnabled = false;
      ViewModelErrorMessage = null;
      ViewModelResendEnabledGetValueBoolean = false;
      ViewModelSubtitle = null;
      ViewModelTitle = null;
      ViewModelLoading = false;
      ViewModelLoadingGetValueBoolean = false;
    }
    if ((dirtyFlags & 0xc1L) != 0L) {
      // The submit button's enabled state follows slot 0, the value from getNavigationEvents.
      this.submitButton.setEnabled(ViewModelResendEnabled);
    }
    if ((dirtyFlags & 0xe0L) != 0L) {
      // Since 0xe0 includes 0x80, listeners are attached on the first pass and set again whenever
      // loading changes.
      this.submitButton.setOnClickListener(this.submitClickListener);
      this.submitButton.setClickable(ViewModelLoadingGetValueBoolean);
      // The resend click goes to phoneErrorText, which follows the same clickable rule as the
      // submit button.
      this.phoneErrorText.setOnClickListener(this.resendClickListener);
      this.phoneErrorText.setClickable(ViewModelLoadingGetValueBoolean);
      this.mboundView7.setVisibility(ViewUtils.toVisibility(ViewModelLoading));
    }
    if ((dirtyFlags & 0xd0L) != 0L) {
      this.smsErrorText.setVisibility(ViewUtils.toVisibility(ViewModelResendEnabledGetValueBoolean));
      this.resendText.setVisibility(ViewUtils.toVisibility(ViewModelResendEnabledGetValueBoolean));
    }
    if ((dirtyFlags & 0xc4L) != 0L) {
      TextViewUtils.setTextIfChanged(this.resendText, ViewModelTitle);
    }
    if ((dirtyFlags & 0xc2L) != 0L) {
      TextViewUtils.setTextIfChanged(this.timerText, ViewModelSubtitle);
    }
    if ((dirtyFlags & 0xc8L) != 0L) {
      TextViewUtils.setTextIfChanged(this.codeInput, ViewModelErrorMessage);
    }
    // Only the first pass or invalidateAll re-attaches the watcher; setViewModel and LiveData
    // changes leave it in place.
    if ((dirtyFlags & 0x80L) != 0L) {
      // Replace the text watcher kept in the view's tag with one feeding the inverse binding
      final TextInputEditText codeInput = this.codeInput;
      final FormStateBinder callbackListener = this.callbackListener;
      final EditTextWatcher textWatcher;
      if (callbackListener == null) {
        textWatcher = null;
      } else {
        textWatcher = new EditTextWatcher(callbackListener);
      }
      // The old watcher is read before the tag is replaced so it can be removed; otherwise
      // invalidateAll would leave two watchers on the input.
      final Object previousTag = codeInput.getTag(R.id.textWatcher);
      codeInput.setTag(R.id.textWatcher, textWatcher);
      final TextWatcher previousWatcher = (TextWatcher) previousTag;
      if (previousWatcher != null) {
        codeInput.removeTextChangedListener(previousWatcher);
      }
      if (textWatcher != null) {
        codeInput.addTextChangedListener(textWatcher);
      }
    }
  }
  @Override
  public final void setViewModel(ProfileSmsVerificationViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x40L;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }
}
