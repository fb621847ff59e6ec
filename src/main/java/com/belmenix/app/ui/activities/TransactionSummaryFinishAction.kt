/*
 * Closes the transaction summary activity when invoked; the screen uses it for the toolbar back
 * click.
 */
package com.belmenix.app.ui.activities

internal class TransactionSummaryFinishAction(private val activity: TransactionSummaryActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
