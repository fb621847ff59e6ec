/*
 * Emits an ErrorScreenState with its first flag true plus the given title, message, cancelability,
 * button text and dismiss callback, for whatever collects errorScreenChannel.
 */
package app.viewmodels

import com.belmenix.app.entities.domain.ErrorScreenState
import com.belmenix.app.entities.domain.base.RuntimeString

suspend fun showBlockingErrorDialogCoroutine(
    viewModel: BaseViewModel,
    title: RuntimeString,
    message: RuntimeString,
    isCancelable: Boolean,
    buttonText: RuntimeString,
    onDismiss: () -> Unit
) {
    viewModel.errorScreenChannel.emit(
        ErrorScreenState(
            true,
            title,
            message,
            isCancelable,
            buttonText,
            onDismiss
        )
    )
}
