/*
 * A zero-argument callback that, when invoked, sends a detail-navigation event with the
 * transaction's id and detail URL to the handler.
 */
package app.transactions

import app.event.AppEvent
import app.event.TransactionDetailEvent
import com.belmenix.app.entities.domain.Transaction

internal class TransactionClickAction(private val onViewEvent: (AppEvent) -> Unit, private val transaction: Transaction) : () -> Unit {
    override fun invoke() {
        val event = TransactionDetailEvent.GotoTransactionDetail(transaction.id, transaction.detailUrl)
        onViewEvent(event)
    }
}
