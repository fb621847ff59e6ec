package app.velbevex

/**
 * What the quick-bet (melvedor) card shows: where the submission stands, the loaded quick bet and
 * the freebets offered for it.
 */
data class NowLiveState(
    val status: Status,
    val melvedorInfo: MelvedorInfo,
    val freebetInfos: FreebetInfosForMelvedor,
) {
    /**
     * IDLE: the slip can be edited; CALLING_API: a request runs; WAITING_FOR_SUBMISSION: the
     * server is still placing the bet; SUBMISSION_SUCCESS: the bet was placed;
     * UNRECOVERABLE_ERROR: the quick bet cannot go on and has to be closed.
     */
    enum class Status {
        IDLE,
        CALLING_API,
        WAITING_FOR_SUBMISSION,
        SUBMISSION_SUCCESS,
        UNRECOVERABLE_ERROR,
    }
}
