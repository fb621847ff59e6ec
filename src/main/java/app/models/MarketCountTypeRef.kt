/*
 * Subclass that fixes the generic type so SignalR can deserialize payloads as MarketCountDto.
 */
package app.models

import com.belmenix.app.entities.dto.signalrR.MarketCountDto
import com.microsoft.signalr.TypeReference

class MarketCountTypeRef : TypeReference<MarketCountDto>()
