/*
 * Events for the Melvedor bet UI: select or remove a bet, change or save the stake, accept new
 * odds, toggle tax info, and open payin, info or event pages. Removal and closing the UI come as
 * one event.
 */
package app.event

import com.belmenix.app.entities.domain.BetSelectData

sealed class MelvedorAction: AppEvent() {

    data object MelvedorAcceptNewOdds: MelvedorAction() {
        override fun toString(): String {
            return "MelvedorAcceptNewOdds"
        }
    }

    data class SelectBet(val betSelectData: BetSelectData): MelvedorAction()

    /**
     * The selection to remove is named by its event, outcome and market ids together.
     */
    data class RemoveBetAndCloseMelvedorUI(val eventId: Int, val outcomeId: Int, val marktetId : Int): MelvedorAction()

    /**
     * freebetId is nullable, so a save can go without a freebet.
     */
    data class SaveMelvedor(val amount: Double, val freebetId: Int?): MelvedorAction()

    data class ChangeMelvedorStake(val amount: Double): MelvedorAction()

    data object CloseMelvedorUI: MelvedorAction() {
        override fun toString(): String {
            return "CloseMelvedorUI"
        }
    }

    data object ToggleTaxInfoVisibility: MelvedorAction() {
        override fun toString(): String {
            return "ToggleTaxInfoVisibility"
        }
    }

    /**
     * Both carry absolute urls rather than paths.
     */
    data class GotoPayin(val absoluteUrl: String): MelvedorAction()

    data class OpenInfoUrl(val absoluteUrl: String): MelvedorAction()

    /**
     * Nullable, like the freebetId in SaveMelvedor.
     */
    data class UpdateSelectedFreebetForMelvedor(val freebetBonusId: Int?): MelvedorAction()

    data class NavigateToEventDetails(val eventId: Int): MelvedorAction()
}
