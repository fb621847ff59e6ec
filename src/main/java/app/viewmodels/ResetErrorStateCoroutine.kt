/*
 * Emits an ErrorScreenState with both flags false and every other field null.
 */
package app.viewmodels

import com.belmenix.app.entities.domain.ErrorScreenState

suspend fun resetErrorStateCoroutine(viewModel: BaseViewModel) {
    viewModel.errorScreenChannel.emit(ErrorScreenState(false, null, null, false, null, null))
}
