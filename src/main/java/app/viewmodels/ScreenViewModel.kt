package app.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * Base view model exposing a screen's title, subtitle, navigation, dismiss and error state.
 */
abstract class ScreenViewModel : BaseViewModel() {

    /**
     * Subclasses provide each value; this class holds no state beyond BaseViewModel.
     */
    abstract val title: MutableLiveData<String?>

    abstract val subtitle: MutableLiveData<String>

    abstract val navigationEvents: LiveData<Boolean>

    abstract val dismissEvents: LiveData<Boolean>

    abstract val errorMessage: MutableLiveData<String>

    abstract fun onConfirmSmsVerificationCode()

    abstract fun onResendSmsVerificationCode()
}
