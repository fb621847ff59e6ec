/*
 * Subclass that fixes the generic type so SignalR can deserialize payloads as EventChangedDto.
 */
package app.models

import com.belmenix.app.entities.dto.signalrR.EventChangedDto
import com.microsoft.signalr.TypeReference

class EventChangedTypeRef : TypeReference<EventChangedDto>()
