/*
 * Transaction detail events: one opens a specific transaction, the other requests extended details
 * without any payload.
 */
package app.event

sealed class TransactionDetailEvent : AppEvent() {
    /**
     * relativeUrl may be null, and the label reads GotoEventTransactionDetail.
     */
    data class GotoTransactionDetail(val id: Long, val relativeUrl: String?) : TransactionDetailEvent() {
        override fun toString(): String {
            return "GotoEventTransactionDetail(id=$id, relativeUrl=$relativeUrl)"
        }
    }

    data object RequestExtendedTransactionDetails : TransactionDetailEvent(){
        override fun toString(): String {
            return "RequestExtendedTransactionDetailsEvent"
        }
    }
}
