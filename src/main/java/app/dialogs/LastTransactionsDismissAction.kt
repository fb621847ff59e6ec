/*
 * Closes the transactions dialog when its screen's dismiss callback fires.
 */
package app.dialogs

internal class LastTransactionsDismissAction(
    private val fragment: LastTransactionsDialogFragment
) : () -> Unit {
    override fun invoke() {
        fragment.dismiss()
    }
}
