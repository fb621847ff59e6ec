/*
 * Copies the text of a bound input field into view-model live data on each edit. Only
 * onTextChanged acts, and the other two TextWatcher callbacks are empty. It reaches the field and
 * the view model through the binding held by the FormStateBinder passed in, so nothing is pushed
 * until that binding has a view model set.
 */
package ui.text;

import android.text.Editable;
import android.text.TextWatcher;

import androidx.databinding.InverseBindingListener;
import androidx.lifecycle.MutableLiveData;

import app.databinding.FormStateBinder;
import app.databinding.PhoneVerificationBinding;

import app.viewmodels.ScreenViewModel;

public final class EditTextWatcher implements TextWatcher {
    /**
     * Always a FormStateBinder because the constructor accepts only that type, which keeps the
     * cast in onTextChanged from failing. A null listener turns the watcher into a no-op.
     */
    public final InverseBindingListener listener;
    public EditTextWatcher(FormStateBinder listener) {
        this.listener = listener;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    // Pushes the typed code into the view model's live data.
    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        InverseBindingListener currentListener = this.listener;
        if (currentListener != null) {
            PhoneVerificationBinding binding = ((FormStateBinder) currentListener).binding;
            // The text comes from codeInput itself, not from the charSequence argument, so the
            // value pushed is whatever the field holds after the edit.
            String code = binding.codeInput.getText().toString();

            ScreenViewModel viewModel = binding.mViewModel;

            // A null view model or null live data skips the write quietly and does not throw.
            if (viewModel != null) {
                MutableLiveData<String> liveData = viewModel.getErrorMessage();
                if (liveData != null) {
                    liveData.setValue(code);
                }
            }
        }
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }
}
