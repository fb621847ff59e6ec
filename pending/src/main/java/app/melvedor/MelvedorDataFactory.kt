package app.melvedor

import com.belmenix.app.entities.domain.IwSession
import com.belmenix.app.ui.fragments.commoncompose.events.melvedor.MelvedorData
import app.velbevex.MelvedorInfo

internal class MelvedorDataFactory(
    private val manager: MelvedorManager,
) {
    /**
     * Passes all arguments unchanged to the manager, including a null minBetStake.
     */
    suspend operator fun invoke(
        session: IwSession,
        state: MelvedorData.State,
        info: MelvedorInfo,
        quickBets: List<MelveDor>,
        minBetStake: Int?,
    ): MelvedorData = manager.createMelvedorData(
        session,
        state,
        info,
        quickBets,
        minBetStake,
    )
}
