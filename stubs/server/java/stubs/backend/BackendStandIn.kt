/*
 * Stand-in for the app's backend REST API and web site, which can't be had here. okhttp's MockWebServer does the
 * HTTP on 127.0.0.1; this dispatcher answers the endpoints of app/api/ApiService.kt that the app's jobs call, from
 * the small data set in stubs/server/resources/backend/data.json, and keeps this run's state (who is logged in, the
 * bet slip, the quick bet, balances, freebets used, casino exclusions).
 * Web paths get a plain page; paths under /signalr go to the live-update hub, [hub]. The app reaches both through its
 * own host settings (the custom API and SignalR base URLs in preferences).
 */
package stubs.backend

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ObjectNode
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import java.net.InetAddress
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CopyOnWriteArraySet
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.Seconds

class BackendStandIn : Dispatcher() {

    private val mapper = jacksonObjectMapper()
    private val data: JsonNode = mapper.readTree(javaClass.getResource("/backend/data.json"))
    private val server = MockWebServer().also { it.dispatcher = this }

    /** The app configuration that GET /app/config answers; a test may change it before the app asks. */
    val config: ObjectNode = data["config"].deepCopy()

    /** Paths (e.g. "/app/config") that answer 500, as when the backend fails; a test sets them. */
    val failing = CopyOnWriteArrayList<String>()

    /** When set, answers tell the app that the user's product (sports or casino) changed; a test sets it. */
    @Volatile
    var productChanged = false

    /**
     * When set, API requests are refused as when the user's session limit is reached (401 with the reason
     * SessionLimitExceeded), with this message; a test sets it.
     */
    @Volatile
    var sessionLimitMessage: String? = null

    /** The SignalR hub at [signalrUrl]. */
    val hub = HubStandIn()

    /** Every request this run, as "METHOD /path?query". */
    val requests = CopyOnWriteArrayList<String>()

    /** The outcome ids in this run's bet slip, in the order they were added. */
    val betSlip = CopyOnWriteArrayList<Int>()

    @Volatile
    private var user: JsonNode? = null
    @Volatile
    private var loginTime: DateTime? = null

    /** This run's quick bet: its outcome, odd, names, stake, submission state and error, once created. */
    @Volatile
    private var quickBet: ObjectNode? = null

    /** Balances after this run's bets, by user name, and the freebets used this run. */
    private val balances = ConcurrentHashMap<String, Double>()
    private val usedFreebets = CopyOnWriteArrayList<Int>()

    /** Users who excluded themselves from casino this run. */
    private val casinoExcluded = CopyOnWriteArraySet<String>()

    /** Starts the server on 127.0.0.1 and returns its base URL, e.g. "http://127.0.0.1:41234/". */
    fun start(): String {
        server.start(InetAddress.getByName("127.0.0.1"), 0)
        return server.url("/").toString()
    }

    /** The hub's URL, once started, e.g. "http://127.0.0.1:41234/signalr". */
    val signalrUrl: String get() = server.url("/signalr").toString()

    fun stop() = server.shutdown()

    val loggedInUser: String? get() = user?.get("userName")?.asText()

    /** Ends the user's session on the server side, as a session timeout does; a test calls it. */
    fun expireSession() {
        user = null
        loginTime = null
    }

    override fun dispatch(request: RecordedRequest): MockResponse =
        answer(request).apply { if (productChanged) setHeader("X-IW-ShowProductChanged", "1") }

    private fun answer(request: RecordedRequest): MockResponse {
        val url = request.requestUrl ?: return MockResponse().setResponseCode(400)
        requests += "${request.method} ${url.encodedPath}" + (url.encodedQuery?.let { "?$it" } ?: "")
        if (url.encodedPath in failing) return MockResponse().setResponseCode(500)
        val path = url.pathSegments.filter { it.isNotEmpty() }
        val culture = path.firstOrNull() ?: ""
        val route = path.drop(1).joinToString("/")
        val limitMessage = sessionLimitMessage
        return when {
            limitMessage != null && culture != "signalr" && request.getHeader("Accept")?.contains("text/html") != true ->
                json(mapper.createObjectNode().put("errorMessage", limitMessage)).setResponseCode(401)
                    .setHeader("x-iw-unauthorizedreason", "SessionLimitExceeded")
            culture == "signalr" && request.method == "POST" && route == "negotiate" -> json(hub.negotiate())
            culture == "signalr" && request.getHeader("Upgrade") == "websocket" -> hub.connect()
            request.method == "GET" && path == listOf("app", "config") -> json(config)
            request.method == "GET" && route == "home/language" -> json(data["languages"])
            request.method == "GET" && route == "app/session" -> json(session(culture))
            request.method == "GET" && route == "home" -> json(data["home"])
            request.method == "GET" && route == "app/footer" -> json(data["footer"])
            request.method == "GET" && route == "bettingslip/addedoutcomes" ->
                json(mapper.createObjectNode().also { it.putArray("outcomes").also { ids -> betSlip.forEach(ids::add) } })
            request.method == "POST" && route == "bettingslip/addbet" ->
                slipChanged(betSlip.addIfAbsent(mapper.readTree(request.body.readUtf8())["offerId"].asInt()))
            request.method == "POST" && route == "bettingslip/removebet" ->
                slipChanged(betSlip.remove(mapper.readTree(request.body.readUtf8())["offerId"].asInt() as Any))
            request.method == "GET" && route == "bettingslip/freebets" -> json(freebets())
            request.method == "POST" && route == "bettingslip/melvedor" -> createQuickBet(mapper.readTree(request.body.readUtf8()))
            request.method == "POST" && route == "bettingslip/quickbetsave" -> saveQuickBet(mapper.readTree(request.body.readUtf8()))
            request.method == "GET" && route == "bettingslip/melvedor" -> pollQuickBet()
            request.method == "POST" && route == "bettingslip/quickbetacceptnewodds" -> acceptNewOdds()
            request.method == "POST" && route == "account/logon" -> logon(culture, request.body.readUtf8())
            request.method == "POST" && route == "account/logoff" -> logoff()
            request.method == "POST" && route == "account/doslotsexclusion" -> slotsExclusion()
            request.method == "GET" && request.getHeader("Accept")?.contains("text/html") != false -> page(url.encodedPath)
            else -> MockResponse().setResponseCode(404)
        }
    }

    private fun slipChanged(changed: Boolean) =
        json(mapper.createObjectNode().put("status", if (changed) "Success" else "Error"))

    private fun logon(culture: String, body: String): MockResponse {
        val login = mapper.readTree(body)
        val match = data["users"].firstOrNull {
            it["userName"].asText().equals(login["userName"]?.asText(), ignoreCase = true) &&
                it["password"].asText() == login["password"]?.asText()
        }
        val answer = mapper.createObjectNode().put("accountCulture", culture)
        if (match == null) {
            answer.put("status", "Error")
            answer.putArray("errorMessages").add("Wrong user name or password.")
            return json(answer)
        }
        user = match
        loginTime = DateTime.now(DateTimeZone.UTC)
        answer.put("status", "Success")
        answer.putArray("errorMessages")
        answer.putObject("accountData")
            .put("accountBalance", amount(match))
            .put("accountCulture", culture)
            .put("accountCurrency", match["currency"].asText())
            .put("balance", match["balance"].asDouble())
            .put("customerId", match["customerId"].asInt())
            .put("firstName", match["userName"].asText())
            .put("lastLogin", match["lastLogin"].asText(""))
            .put("lastName", "")
            .put("userName", match["userName"].asText())
            .put("accountId", match["customerId"].asInt())
        return json(answer)
    }

    private fun logoff(): MockResponse {
        user = null
        loginTime = null
        return MockResponse().setHeader("Content-Type", "text/html; charset=utf-8")
            .setBody("<html><body><p>Logged out</p></body></html>")
    }

    private fun slipOutcomes() = mapper.createObjectNode().also { node -> node.putArray("outcomes").also { betSlip.forEach(it::add) } }

    /**
     * An outcome of the home page's events, as the bet slip sees it: its decimal odd (live odds come in hundredths),
     * its event's name and its tip; null for an unknown id.
     */
    private fun outcome(id: Int): ObjectNode? {
        val home = data["home"]
        val live = home["lbfLiveEvents"]["groups"].flatMap { it["events"] }.map { it to 100.0 }
        return (home["bestseller"].map { it to 1.0 } + live).firstNotNullOfOrNull { (event, scale) ->
            event["mainMarket"]["outcomes"].firstOrNull { it["id"].asInt() == id }?.let {
                val name = event["name"].let { name -> name["text"] ?: name }.asText()
                mapper.createObjectNode().put("outcomeId", id).put("odd", it["odd"].asDouble() / scale)
                    .put("marketName", name).put("name", it["tip"].asText())
            }
        }
    }

    private fun balance(user: JsonNode) = balances[user["userName"].asText()] ?: user["balance"].asDouble()

    /** The logged-in user's freebets not used yet; none without a user. */
    private fun freebets() = mapper.createObjectNode().also { node ->
        val list = node.putArray("freebetList")
        user?.let { data["freebets"][it["userName"].asText()] }?.filter { it["bonusId"].asInt() !in usedFreebets }?.forEach(list::add)
    }

    /** The quick bet as the app reads it: one bet, its submission state and its error. */
    private fun quickJalvedor(bet: ObjectNode) = mapper.createObjectNode().also { node ->
        node.putArray("bets").addObject().put("marketName", bet["marketName"].asText()).put("name", bet["name"].asText())
            .put("amount", bet["stake"].asDouble()).put("odd", bet["odd"].asDouble())
        node.putObject("submitInfo").put("submissionState", bet["state"].asInt()).put("delay", 1)
        bet["error"]?.let { node.set<JsonNode>("error", it) }
    }

    /** A quick bet on one outcome, which also goes into the bet slip. */
    private fun createQuickBet(body: JsonNode): MockResponse {
        val bet = outcome(body["outcomeId"].asInt()) ?: return MockResponse().setResponseCode(400)
        betSlip.addIfAbsent(bet["outcomeId"].asInt())
        quickBet = bet.put("stake", 0.0).put("state", 0)
        return json(mapper.createObjectNode().also {
            it.set<JsonNode>("mainJalveDorInfo", slipOutcomes())
            it.set<JsonNode>("quickJalvedor", quickJalvedor(bet))
        })
    }

    /**
     * Saves the quick bet: with a freebet of the user, its bonus is the stake; else the stake comes off the balance,
     * and a stake above the balance is refused (error 9). A saved bet is pending until the app asks again.
     */
    private fun saveQuickBet(body: JsonNode): MockResponse {
        val current = user ?: return MockResponse().setResponseCode(401)
        val bet = quickBet ?: return MockResponse().setResponseCode(400)
        val freebetId = body["freebetId"]?.takeUnless { it.isNull }?.asInt()
        var stake = body["amount"].asDouble()
        bet.remove("error")
        if (freebetId != null) {
            val freebet = freebets()["freebetList"].firstOrNull { it["bonusId"].asInt() == freebetId }
            if (freebet == null) {
                bet.put("state", 9).putObject("error").put("error", 0).put("message", "This freebet can no longer be used.")
                return json(mapper.createObjectNode().set<JsonNode>("quickJalvedor", quickJalvedor(bet)))
            }
            stake = freebet["bonusLeft"].asDouble()
            usedFreebets += freebetId
        } else if (stake > balance(current)) {
            bet.put("state", 9).putObject("error").put("error", 9).put("message", "Your balance is too low for this stake.")
            return json(mapper.createObjectNode().set<JsonNode>("quickJalvedor", quickJalvedor(bet)))
        } else {
            balances[current["userName"].asText()] = balance(current) - stake
        }
        bet.put("stake", stake).put("state", 2)
        return json(mapper.createObjectNode().set<JsonNode>("quickJalvedor", quickJalvedor(bet)))
    }

    /** A pending quick bet is accepted when the app asks again; the placed outcome leaves the slip. */
    private fun pollQuickBet(): MockResponse {
        val current = user ?: return MockResponse().setResponseCode(401)
        val bet = quickBet ?: return MockResponse().setResponseCode(400)
        if (bet["state"].asInt() == 2) {
            bet.put("state", 3)
            betSlip.remove(bet["outcomeId"].asInt() as Any)
        }
        return json(mapper.createObjectNode().also {
            it.set<JsonNode>("mainJalvedorInfo", slipOutcomes())
            it.set<JsonNode>("quickJalvedor", quickJalvedor(bet))
            it.putObject("newBalance").put("total", balance(current)).put("casino", 0.0).put("sports", balance(current))
        })
    }

    /** The quick bet takes the outcome's current odd. */
    private fun acceptNewOdds(): MockResponse {
        val bet = quickBet ?: return MockResponse().setResponseCode(400)
        outcome(bet["outcomeId"].asInt())?.let { bet.put("odd", it["odd"].asDouble()) }
        bet.remove("error")
        return json(quickJalvedor(bet.put("state", 0)))
    }

    /** The 24-hour casino exclusion takes effect at once and ends the user's session (returnType 1). */
    private fun slotsExclusion(): MockResponse {
        val current = user ?: return MockResponse().setResponseCode(401)
        casinoExcluded += current["userName"].asText()
        expireSession()
        return json(mapper.createObjectNode().put("returnType", 1))
    }

    private fun session(culture: String): ObjectNode {
        val current = user
        val session = mapper.createObjectNode()
            .put("isAuthenticated", current != null)
            .put("jalveDorBetCount", 0)
            .put("hasCasinoExclusion", current?.get("userName")?.asText() in casinoExcluded)
            .put("userDidLogout", false)
            .put("oddFormat", 0)
        if (current == null) {
            return session.put("unreadMessageCount", 0).put("openBets", 0).put("loginDurationSeconds", 0)
        }
        val since = loginTime ?: DateTime.now(DateTimeZone.UTC)
        val balance = balance(current)
        session.put("userName", current["userName"].asText())
            .put("unreadMessageCount", current["unreadMessageCount"].asInt())
            .put("openBets", current["openBets"].asInt())
            .put("balance", balance)
            .put("accountBalance", amount(current))
            .put("accountCurrency", current["currency"].asText())
            .put("country", current["country"].asText())
            .put("hasPopoverMessages", false)
            .put("loginDurationSeconds", Seconds.secondsBetween(since, DateTime.now(DateTimeZone.UTC)).seconds)
            .put("loginTime", since.toString())
            .put("accountLockAvailable", true)
            .put("showBonusMenuItem", false)
            .put("isVerified", true)
            .put("accountID", current["customerId"].asText())
        current["lastLogin"].takeUnless { it.isNull }?.let { session.put("lastLogin", it.asText()) }
        session.putObject("balances").put("total", balance).put("casino", 0.0).put("sports", balance)
        return session
    }

    private fun amount(user: JsonNode) = String.format(java.util.Locale.ENGLISH, "%.2f %s",
        balance(user), user["currency"].asText())

    private fun page(path: String) = MockResponse().setHeader("Content-Type", "text/html; charset=utf-8")
        .setBody("<html><head><title>$path</title></head><body><h1>$path</h1></body></html>")

    private fun json(node: JsonNode) = MockResponse().setHeader("Content-Type", "application/json; charset=utf-8")
        .setBody(mapper.writeValueAsString(node))
}
