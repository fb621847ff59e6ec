/*
 * Captures OutcomeChangedDto as a SignalR TypeReference, keeping its generic type for typed
 * message handling.
 */
package app.models

import com.belmenix.app.entities.dto.signalrR.OutcomeChangedDto
import com.microsoft.signalr.TypeReference

internal class OutcomeChangedTypeReference : TypeReference<OutcomeChangedDto>()
