/*
 * Stand-in for the backend's betting offer, part of BackendStandIn: the pre-match sports, their categories and
 * leagues, the events of a league, today's games, the bestsellers and the live events grouped by sport, all built
 * from the "bettingOffer" and "live" parts of data.json. Pre-match start times are laid out from today's date
 * (an event's "day" is days from today, "time" its UTC time of day), so that "today" is always today.
 */
package stubs.backend

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ArrayNode
import com.fasterxml.jackson.databind.node.ObjectNode
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import org.joda.time.DateTimeZone
import org.joda.time.LocalDate
import org.joda.time.LocalTime

class BettingOfferStandIn(offer: JsonNode, private val live: JsonNode) {

    private val mapper = jacksonObjectMapper()
    private val sports = offer["sports"].toList()
    private val categories = offer["categories"].toList()
    private val leagues = offer["leagues"].toList()
    private val events = offer["events"].toList()

    /** Whether [route] (the path after the culture) is one of the betting offer's. */
    fun serves(method: String?, route: String) =
        (method == "GET" && (route.startsWith("bettingoffer/") || route == "sport")) ||
            (method == "POST" && route == "live/eventsgrouped")

    /** The answer to [route], or null for an unknown sport or league. */
    fun answer(route: String, kosId: Int?): JsonNode? {
        val parts = route.split("/")
        return when {
            route == "bettingoffer/sports" -> mapper.createObjectNode().set<JsonNode>("sports", array(sports.map(::sport)))
            route == "bettingoffer/bestseller" -> array(events.filter { it["bestseller"].asBoolean() }.map(::preMatch))
            parts.getOrNull(1) == "leagues" -> parts.getOrNull(2)?.toIntOrNull()?.let(::leaguesOf)
            parts.getOrNull(1) == "events" -> parts.getOrNull(2)?.toIntOrNull()?.let(::eventsOf)
            route == "sport" -> today(kosId)
            route == "live/eventsgrouped" -> liveGrouped()
            else -> null
        }
    }

    private fun leaguesOf(sportId: Int): JsonNode? {
        val sport = sports.firstOrNull { it["id"].asInt() == sportId } ?: return null
        val answer = mapper.createObjectNode().set<ObjectNode>("sport", sport(sport))
        val own = leagues.filter { it["sportId"].asInt() == sportId }
        answer.set<JsonNode>("categories", array(categories.filter { it["sportId"].asInt() == sportId }.map { category ->
            category(category["id"].asInt(), category["name"].asText())
                .set<JsonNode>("leagues", array(own.filter { it["categoryId"].asInt() == category["id"].asInt() }.map(::league)))
        }))
        answer.set<JsonNode>("uncategorizedLeagues", array(own.filter { it["categoryId"].isNull }.map {
            category(it["id"].asInt(), it["name"].asText())
        }))
        return answer
    }

    private fun eventsOf(leagueId: Int): JsonNode? {
        val league = leagues.firstOrNull { it["id"].asInt() == leagueId } ?: return null
        val sport = sports.first { it["id"] == league["sportId"] }
        return mapper.createObjectNode().also {
            it.set<JsonNode>("sport", sport(sport))
            it.set<JsonNode>("league", league(league))
            it.set<JsonNode>("events", array(events.filter { e -> e["leagueId"].asInt() == leagueId }.map(::preMatch)))
        }
    }

    /** Today's games, of the sport [kosId] or else of the first sport that has games today. */
    private fun today(kosId: Int?): JsonNode {
        val games = events.filter { it["day"].asInt() == 0 }
        val todaySports = sports.filter { sport -> games.any { sportIdOf(it) == sport["id"].asInt() } }
        val selected = kosId ?: todaySports.firstOrNull()?.get("id")?.asInt() ?: 0
        val answer = mapper.createObjectNode().put("selectedSportId", selected)
        answer.set<JsonNode>("sports", array(todaySports.map(::sport)))
        answer.set<JsonNode>("leagues", array(leagues.filter { it["sportId"].asInt() == selected }.mapNotNull { league ->
            val own = games.filter { it["leagueId"] == league["id"] }
            if (own.isEmpty()) null else league(league).set<JsonNode>("events", array(own.map(::preMatch)))
        }))
        return answer
    }

    private fun liveGrouped(): JsonNode {
        val liveEvents = live["events"].toList()
        val answer = mapper.createObjectNode().put("userCountry", live["userCountry"].asText())
        answer.set<JsonNode>("groups", array(liveEvents.groupBy { it["sport"]["id"].asInt() }.map { (id, group) ->
            val sport = mapper.createObjectNode().put("id", id).put("name", group.first()["sport"]["name"]["text"].asText())
                .put("eventCount", group.size)
            mapper.createObjectNode().also {
                it.set<JsonNode>("sport", sport)
                it.set<JsonNode>("eventIds", array(group.map { e -> e["id"] }))
                it.set<JsonNode>("events", array(group))
            }
        }))
        return answer
    }

    private fun sportIdOf(event: JsonNode) = leagues.first { it["id"] == event["leagueId"] }["sportId"].asInt()

    private fun sport(sport: JsonNode): ObjectNode = mapper.createObjectNode().put("id", sport["id"].asInt())
        .put("name", sport["name"].asText()).put("order", sport["order"].asInt())
        .put("eventCount", events.count { sportIdOf(it) == sport["id"].asInt() })

    private fun category(id: Int, name: String): ObjectNode =
        mapper.createObjectNode().put("id", id).put("name", name).putNull("icon")

    private fun league(league: JsonNode): ObjectNode = mapper.createObjectNode().put("id", league["id"].asInt())
        .put("sportId", league["sportId"].asInt()).put("name", league["name"].asText())

    private fun preMatch(event: JsonNode): ObjectNode {
        val league = leagues.first { it["id"] == event["leagueId"] }
        val start = LocalDate.now(DateTimeZone.UTC).plusDays(event["day"].asInt())
            .toDateTime(LocalTime.parse(event["time"].asText()), DateTimeZone.UTC)
        return mapper.createObjectNode().put("id", event["id"].asInt()).put("sportId", league["sportId"].asInt())
            .put("name", event["name"].asText()).put("startTime", start.toString()).put("marketCount", 20).also {
                it.set<JsonNode>("league", league(league))
                it.set<JsonNode>("mainMarket", event["mainMarket"])
            }
    }

    private fun array(nodes: List<JsonNode>): ArrayNode = mapper.createArrayNode().addAll(nodes)
}
