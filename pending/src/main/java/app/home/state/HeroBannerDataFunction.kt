package app.home.state

import com.belmenix.app.entities.domain.Banner

internal class HeroBannerDataFunction(
    private val repository: HomeStateRepositoryImpl
) {
    /**
     * Passes the banner, pages and ids to createBannerData unchanged.
     */
    operator fun invoke(
        banner: Banner,
        betPages: Map<Int, BetPreModel>,
        ids: List<Int>
    ) =
        repository.createBannerData(banner, betPages, ids)
}
