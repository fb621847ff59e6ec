/*
 * Subclass that fixes the generic type so SignalR can deserialize payloads as UpdateScoreDto.
 */
package app.models

import com.belmenix.app.entities.dto.signalrR.UpdateScoreDto
import com.microsoft.signalr.TypeReference

class UpdateScoreTypeRef : TypeReference<UpdateScoreDto>()
