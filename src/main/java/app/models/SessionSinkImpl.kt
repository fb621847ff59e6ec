package app.models

import app.data.repository.SessionSink

/**
 * Keeps the last My Bets view state in memory, so a new My Bets screen starts where the last one
 * was left; before any state is handed in it is the first tab with no bets.
 */
class SessionSinkImpl : SessionSink {
    private var state = MyBetsViewState(currentTopLevelTab = 0, betCount = 0)

    override fun attachSink(state: MyBetsViewState) {
        this.state = state
    }

    override fun getSink(): MyBetsViewState = state
}
