package app.models

import com.belmenix.app.entities.dto.LiveEventDto
import com.microsoft.signalr.TypeReference

/**
 * Type reference used to deserialize [LiveEventDto] messages.
 */
class LiveEventDtoTypeReference : TypeReference<LiveEventDto>()
