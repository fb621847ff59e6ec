/*
 * Exposes buildBestseller as an invoke operator, so an instance can be called like a function with
 * pre-match pages, selected ids and freebets.
 */
package app.home.state

import com.belmenix.app.entities.domain.PreMatch
import com.belmenix.app.entities.dto.FreebetDto

internal class BestsellerDataFunction(
    private val repository: HomeStateRepositoryImpl
) {
    /**
     * Passes all three arguments to buildBestseller unchanged.
     */
    operator fun invoke(
        betPages: Map<Int, PreMatch>,
        idList: List<Int>,
        freeBets: List<FreebetDto>
    ) = repository.buildBestseller(betPages , idList, freeBets)
}
