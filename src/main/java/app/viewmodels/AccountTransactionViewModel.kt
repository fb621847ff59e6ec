/*
 * Loads the account turnover, turns each response row into a display Transaction, and exposes the
 * result as one StateFlow of TransactionSummaryState. The result also carries loading, error and
 * navigation state. Each MutableStateFlow holds one slice of the screen. uiState combines these
 * slices with the session flow and is started eagerly, so it updates even before the UI collects
 * it. reload sets isLoading and calls the API. On success it writes the transactions grouped by
 * day, newest first; on error it writes an ErrorData whose retry action is LoginAction.ReloadData.
 * requestExtendedTransactionDetails sets its own flag and writes errorData only when the request
 * fails.
 */
package app.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.api2.ServiceInteractor
import app.config.BaseUrlConfig
import app.data.repository.ResourceProvider
import app.data.repository.SessionRepository
import app.error.ErrorData
import app.event.LoginAction
import app.logging.AppLog
import app.ui.error.ErrorDialogFactory
import app.ui.nav.NavCommand
import app.util2.AppHelper
import com.belmenix.app.entities.domain.IwSession
import com.belmenix.app.entities.domain.Transaction
import com.belmenix.app.entities.domain.TransactionState
import com.belmenix.app.entities.domain.base.Resource
import gr.belmenix.app.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import org.joda.time.DateTime

class AccountTransactionViewModel(
    private val resourceProvider: ResourceProvider,
    private val serviceInteractor: ServiceInteractor,
    private val sessionRepository: SessionRepository,
    private val errorDialogFactory: ErrorDialogFactory,
    val baseUrlConfig: BaseUrlConfig
) : ViewModel() {

    private val isLoading: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private val requestingExtendedTransactionDetails: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private val errorData: MutableStateFlow<ErrorData?> = MutableStateFlow(null)
    /**
     * Null until the first successful reload. Keys are dd.MM.yyyy day strings, and they are
     * inserted newest first because the list is sorted before groupBy.
     */
    private val transactionsGroupedByDate: MutableStateFlow<Map<String, List<Transaction>>?> = MutableStateFlow(null)
    private val footer: MutableStateFlow<TransactionFooter?> = MutableStateFlow(
        TransactionFooter(infoText = resourceProvider.getString(R.string.transactions_info_label_text))
    )
    /**
     * Public and mutable so that other code can set a navigation command, which reaches the UI as
     * TransactionSummaryState.sideEffect.
     */
    val navCommand: MutableStateFlow<NavCommand?> = MutableStateFlow(null)

    /**
     * The array form of combine takes these seven sources, and the casts depend on their order. A
     * new source must therefore be added at the same index in both places. The default state, with
     * an unauthorized session, stays in place until every source has emitted.
     */
    val uiState: StateFlow<TransactionSummaryState> = combine(
        sessionRepository.getSessionFlow(),
        isLoading,
        requestingExtendedTransactionDetails,
        errorData,
        transactionsGroupedByDate,
        footer,
        navCommand
    ) { arr: Array<Any?> ->
        TransactionSummaryState(
            session = arr[0] as IwSession,
            isLoading = arr[1] as Boolean,
            requestingExtendedTransactionDetails = arr[2] as Boolean,
            errorData = arr[3] as ErrorData?,
            transactions = arr[4] as Map<String, List<Transaction>>?,
            footer = arr[5] as TransactionFooter?,
            sideEffect = arr[6] as NavCommand?
        )
    }.stateIn(viewModelScope, SharingStarted.Eagerly, TransactionSummaryState())

    fun reload() {
        isLoading.value = true
        viewModelScope.launch {
            val result = serviceInteractor.apiCall(null, { api, accountId -> api.getAccountTurnover(accountId) })
            when (result) {
                is Resource.Success -> {
                    isLoading.value = false
                    errorData.value = null
                    // Missing fields get fallbacks: id 0, the current time, an empty name and
                    // description, and an amount of 0.0. cashoutHint is set only when
                    // cashoutAmount is above zero: 5.0 gives the formatted cashout label, while
                    // null or 0.0 gives null. State "W" maps to WIN, "L" to LOSS, and any other
                    // value, null included, maps to UNKNOWN.
                    val transactions: List<Transaction> = result.data.transactions.map { transactionResponse ->
                        val session = sessionRepository.session
                        Transaction(
                            id = transactionResponse.id ?: 0,
                            detailUrl = transactionResponse.detailUrl,
                            pointInTime = transactionResponse.pointInTime ?: DateTime(),
                            name = transactionResponse.name ?: "",
                            description = transactionResponse.description ?: "",
                            amount = AppHelper.formatCurrency(
                                transactionResponse.amount ?: 0.0,
                                session
                            ),
                            cashoutHint = if ((transactionResponse.cashoutAmount
                                    ?: 0.0) > 0.0
                            )
                                resourceProvider.getString(R.string.transactions_label_cashout_requested).format(
                                    AppHelper.formatCurrency(transactionResponse.cashoutAmount ?: 0.0, session)
                                )
                            else null,
                            state = when (transactionResponse.state) {
                                "W" -> TransactionState.WIN
                                "L" -> TransactionState.LOSS
                                else -> TransactionState.UNKNOWN
                            }
                        )
                    }
                    // Sorting before grouping keeps the newest day first, and the newest entry
                    // first within each day. Rows at 18:00 and 09:00 on one day plus one row from
                    // the day before give two keys, the later day first, with its list holding the
                    // 18:00 row before the 09:00 row.
                    transactionsGroupedByDate.value = transactions
                        .sortedWith(TransactionTimeComparator())
                        .groupBy { it.pointInTime.toString("dd.MM.yyyy") }
                }

                is Resource.Error -> {
                    // Earlier transactions stay in place on error. Only errorData and isLoading
                    // change.
                    AppLog.instance.log("Error loading transactions: $result")
                    errorData.value = errorDialogFactory.create(result, LoginAction.ReloadData)
                    isLoading.value = false
                }
            }
        }
    }

    /**
     * Asks the server to send the user the extended transaction list. The request button stays
     * disabled from the tap on; a failed request enables it again and shows the error.
     */
    suspend fun requestExtendedTransactionDetails() {
        requestingExtendedTransactionDetails.value = true
        // Nothing is written on success. Unlike reload, this call suspends the caller instead of
        // launching in viewModelScope.
        val result = serviceInteractor.apiCall(null) { api, culture -> api.requestExtendedAccountTurnover(culture) }
        if (result is Resource.Error) {
            AppLog.instance.log("Error requesting extended transactions: $result")
            requestingExtendedTransactionDetails.value = false
            errorData.value = errorDialogFactory.create(result, LoginAction.ReloadData)
        }
    }

    // Newest transactions first
    private class TransactionTimeComparator : Comparator<Transaction> {
        override fun compare(o1: Transaction, o2: Transaction): Int {
            // o2 is read first so the result is reversed, ordering later points in time first.
            return compareValues(o2.pointInTime, o1.pointInTime)
        }
    }

    data class TransactionFooter(val infoText: String)

    /**
     * These defaults form the initial uiState value: an unauthorized session, all flags false, no
     * transactions and no footer, even though the footer flow itself starts with the info label
     * text.
     */
    data class TransactionSummaryState(
        val session: IwSession = IwSession.generateUnauthorizedSessionValue(),
        val isLoading: Boolean = false,
        val requestingExtendedTransactionDetails: Boolean = false,
        val errorData: ErrorData? = null,
        val transactions: Map<String, List<Transaction>>? = null,
        val footer: TransactionFooter? = null,
        val sideEffect: NavCommand? = null
    )
}
