/*
 * Runs on OK: it clears the repository state first, then closes the dialog.
 */
package app.dialogs

internal class RealityCheckDismissAction(
    private val fragment: RealityCheckDialogFragment
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.clearState()
        fragment.dismiss()
    }
}
