/*
 * Puts MelvedorManager.createMelvedorData behind a suspending invoke operator, so the factory can
 * be called like a function. The arguments pass through in the same order, and a null state is
 * returned unchanged.
 */
package app.melvedor

import com.belmenix.app.entities.domain.IwSession
import app.velbevex.MelvedorInfo
import app.velbevex.NowLiveState
import com.belmenix.app.entities.dto.FreebetDto

internal class MelvedorDataFactory(
    private val manager: MelvedorManager,
) {
    suspend operator fun invoke(
        session: IwSession,
        state: NowLiveState.Status,
        info: MelvedorInfo,
        quickBets: List<FreebetDto>,
        minBetStake: Int?,
    ): NowLiveState? = manager.createMelvedorData(
        session,
        state,
        info,
        quickBets,
        minBetStake,
    )
}
