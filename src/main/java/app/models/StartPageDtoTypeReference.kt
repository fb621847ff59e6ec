/*
 * Supplies SignalR a TypeReference that captures StartPageDto as its type argument.
 */
package app.models

import com.belmenix.app.entities.dto.signalrR.StartPageDto
import com.microsoft.signalr.TypeReference

class StartPageDtoTypeReference: TypeReference<StartPageDto>()
