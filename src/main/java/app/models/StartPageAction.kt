/*
 * Wraps a start page payload so that invoking it with a SignalR listener passes it to onStartPage.
 */
package app.models

import app.data.repository.SignalRClient
import com.belmenix.app.entities.dto.signalrR.StartPageDto

internal class StartPageAction(
    val startPage: StartPageDto
) : Function1<SignalRClient.SignalRListener, Unit> {
    override fun invoke(listener: SignalRClient.SignalRListener) {
        listener.onStartPage(startPage)
    }
}
