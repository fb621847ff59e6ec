package app.home.state

internal class BestsellerDataFunction(
    private val repository: HomeStateRepositoryImpl
) {
    /**
     * Passes all three arguments to createBestsellerData unchanged.
     */
    operator fun invoke(
        betPages: Map<Int, BetPreModel>,
        idList: List<Int>,
        bestsellerIds: List<Int>
    ) = repository.createBestsellerData(betPages , idList, bestsellerIds)
}
