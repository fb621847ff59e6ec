/*
 * Builds a group label from its name and event count, e.g. "Name (3)".
 */
package app.models

import com.belmenix.app.entities.dto.signalrR.StartPageEventGroupDto

internal object EventGroupLabel : Function1<StartPageEventGroupDto, String> {
    override fun invoke(dto: StartPageEventGroupDto): String {
        return dto.name + " (" + dto.events.size + ")"
    }
}
