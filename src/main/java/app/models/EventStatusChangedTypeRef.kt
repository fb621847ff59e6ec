/*
 * Subclass that fixes the generic type so SignalR can deserialize payloads as
 * EventStatusChangedDto.
 */
package app.models

import com.belmenix.app.entities.dto.signalrR.EventStatusChangedDto
import com.microsoft.signalr.TypeReference

class EventStatusChangedTypeRef : TypeReference<EventStatusChangedDto>()
