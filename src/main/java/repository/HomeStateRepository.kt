package repository

import app.ui.nav.NavCommand
import app.viewmodels.HomeViewModel.HomeViewState
import com.belmenix.app.entities.domain.BaseEvent
import com.belmenix.app.entities.domain.BetSelectData
import kotlinx.coroutines.flow.StateFlow

/**
 * Holds everything the Home tab shows and carries out what the user does there: loading the home
 * page and the footer, the live start-page updates, the scroll positions, the bet slip and the
 * quick bet (melvedor) of the "Now live" section.
 */
interface HomeStateRepository {

    /**
     * The state of the whole screen, rebuilt whenever one of its parts changes.
     */
    fun getViewState(): StateFlow<HomeViewState>

    /**
     * Loads the home page (and the footer while none is loaded); false when the request failed.
     */
    suspend fun refreshHome(): Boolean

    /**
     * Subscribes to the live start page on the hub; false when that failed.
     */
    suspend fun subscribeToSignalR(): Boolean

    /**
     * Ends the start-page subscription and stops listening to its updates.
     */
    suspend fun unsubscribeFromSignalR(): Boolean

    /** The screen became visible: start-page updates are received again. */
    fun onResume()

    /** The screen was left: start-page updates are no longer applied. */
    fun onPause()

    /**
     * Hands a command to the screen; null clears the one carried out.
     */
    fun navigate(command: NavCommand?)

    fun findEvent(id: Int): BaseEvent?

    fun selectNowSport(sportId: Int)

    fun updateHomeScrollPosition(index: Int, offset: Int)

    fun updateHeroBannerScrollPosition(index: Int, offset: Int)

    fun updateHeroPagerScrollPosition(page: Int, offset: Float)

    fun updateSportRowScrollPosition(index: Int, offset: Int)

    fun updateFooterScrollPosition(index: Int, offset: Int, key: String)

    /** Puts the outcome into the bet slip or takes it out; a live one opens the quick bet. */
    fun selectBet(betSelectData: BetSelectData)

    fun saveMelvedor(stake: Double, freebetId: Int?)

    fun updateMelvedorStake(stake: Double)

    fun selectMelvedorFreebet(freebetId: Int?)

    fun acceptNewMelvedorOdds()

    fun toggleMelvedorTaxInfo()

    /** Closes the quick bet and drops its data. */
    fun closeMelvedor()

    fun removeBetAndCloseMelvedor(eventId: Int, outcomeId: Int, marketId: Int)
}
