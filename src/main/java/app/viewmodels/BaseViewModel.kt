package app.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.belmenix.app.entities.domain.ErrorScreenState
import com.belmenix.app.entities.domain.base.Resource
import com.belmenix.app.entities.domain.base.Event
import com.belmenix.app.entities.domain.base.RuntimeString
import com.belmenix.app.ui.activities.BaseActivity
import gr.belmenix.app.R
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch

/**
 * Base of the app's screen view models.
 */
abstract class BaseViewModel : ViewModel() {

    /**
     * Error screens for the screen to show; one with show false hides it. The latest is kept for
     * a screen that starts collecting later.
     */
    val errorScreenChannel = MutableSharedFlow<ErrorScreenState>(replay = 1)

    val errorScreenFlow: SharedFlow<ErrorScreenState> get() = errorScreenChannel

    /**
     * Actions that need the hosting activity (open a URL, show a message); the screen runs each
     * once with its activity.
     */
    val interactionChannel = MutableSharedFlow<Event<(BaseActivity) -> Unit>>(extraBufferCapacity = 16)

    val interactionFlow: SharedFlow<Event<(BaseActivity) -> Unit>> get() = interactionChannel

    /** True while a request of the screen runs; the screen shows its progress bar meanwhile. */
    @JvmField
    val loadingLiveData = MutableLiveData(false)

    /**
     * Actions for the screen host (clear the form, show a message, leave after success); the
     * screen runs each once with itself, in the order they were posted. Actions posted while no
     * screen collects are dropped.
     */
    val errorActionChannel = MutableSharedFlow<Event<(ScreenHost) -> Unit>>(extraBufferCapacity = 16)

    /** Queues [action] for the screen host. */
    fun postErrorAction(action: (ScreenHost) -> Unit) {
        errorActionChannel.tryEmit(Event(action))
    }

    /** Hides any error screen shown before, as a fresh screen starts without one. */
    fun resetErrorState() {
        viewModelScope.launch { resetErrorStateCoroutine(this@BaseViewModel) }
    }

    /** Hides the error screen, e.g. when the user closes it or retries. */
    fun hideErrorScreen() = resetErrorState()

    /**
     * Shows the error screen for [error]: the server's title, message and button text where it
     * sent them, else the general ones. With [retry] the screen has a button that calls it.
     */
    fun handleStandardError(error: Resource.Error, retry: (() -> Unit)?) {
        val response = error.errorData
        val state = ErrorScreenState(
            show = true,
            errorTitleString = response?.title?.let { RuntimeString.create(it) } ?: RuntimeString.create(R.string.general_error_label_title),
            errorDescriptionString = error.errorMessage?.let { RuntimeString.create(it) } ?: RuntimeString.create(R.string.general_error_label_desc),
            hasButton = retry != null,
            buttonText = if (retry == null) null else response?.buttonText?.let { RuntimeString.create(it) } ?: RuntimeString.create(R.string.general_error_button_reload),
            retryFunction = retry,
        )
        viewModelScope.launch { errorScreenChannel.emit(state) }
    }
}
