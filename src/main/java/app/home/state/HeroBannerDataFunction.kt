package app.home.state

import com.belmenix.app.entities.domain.Banner
import com.belmenix.app.entities.domain.LiveEvent

internal class HeroBannerDataFunction(
    private val repository: HomeStateRepositoryImpl
) {
    /**
     * Passes the banner, live events and ids to buildBanner unchanged.
     */
    operator fun invoke(
        banner: Banner,
        liveEvents: Map<Int, LiveEvent>,
        ids: List<Int>
    ) =
        repository.buildBanner(banner, liveEvents, ids)
}
