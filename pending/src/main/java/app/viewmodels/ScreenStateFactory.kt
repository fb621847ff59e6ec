package app.viewmodels

import app.error.ErrorData
import app.ui.nav.NavCommand

/**
 * Builds an ErrorScreenState. Arguments are passed by name, so their order here need not match the
 * constructor.
 */
internal object ScreenStateFactory {
    operator fun invoke(
        isLoading: Boolean,
        errorData: ErrorData,
        sideEffect: NavCommand,
        content: String,
        dataSubState: List<Any?>
    ) = ErrorScreen.ErrorScreenState(
        errorData = errorData,
        sideEffect = sideEffect,
        content = content,
        dataSubState = dataSubState,
        isLoading = isLoading
    )
}
