package account

import kotlinx.coroutines.flow.StateFlow

/**
 * Account-wide state the main screen reacts to.
 */
interface AccountService {
    /**
     * True once the server has said that the product (sport or casino) changed, until the
     * product-change dialog is dismissed.
     */
    val productChanged: StateFlow<Boolean>
}
