/*
 * Stand-in for the app's backend REST API and web site, which can't be had here. okhttp's MockWebServer does the
 * HTTP on 127.0.0.1; this dispatcher answers the endpoints of app/api/ApiService.kt that the app's jobs call, from
 * the small data set in stubs/server/resources/backend/data.json, and keeps this run's state (who is logged in).
 * Web paths get a plain page; paths under /signalr go to the live-update hub, [hub]. The app reaches both through its
 * own host settings (the custom API and SignalR base URLs in preferences).
 */
package stubs.backend

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ObjectNode
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import java.net.InetAddress
import java.util.concurrent.CopyOnWriteArrayList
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

    @Volatile
    private var user: JsonNode? = null
    @Volatile
    private var loginTime: DateTime? = null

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
            request.method == "GET" && route == "home" -> json(home())
            request.method == "GET" && route == "search" -> json(search(url.queryParameter("searchText").orEmpty()))
            request.method == "GET" && route == "app/footer" -> json(data["footer"])
            request.method == "GET" && route == "bettingslip/addedoutcomes" ->
                json(mapper.createObjectNode().also { it.putArray("outcomes") })
            request.method == "GET" && route == "bettingslip/freebets" ->
                json(mapper.createObjectNode().also { it.putArray("freebetList") })
            request.method == "POST" && route == "account/logon" -> logon(culture, request.body.readUtf8())
            request.method == "POST" && route == "account/logoff" -> logoff()
            request.method == "GET" && request.getHeader("Accept")?.contains("text/html") != false -> page(url.encodedPath)
            else -> MockResponse().setResponseCode(404)
        }
    }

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

    private fun session(culture: String): ObjectNode {
        val current = user
        val session = mapper.createObjectNode()
            .put("isAuthenticated", current != null)
            .put("jalveDorBetCount", 0)
            .put("hasCasinoExclusion", false)
            .put("userDidLogout", false)
            .put("oddFormat", 0)
        if (current == null) {
            return session.put("unreadMessageCount", 0).put("openBets", 0).put("loginDurationSeconds", 0)
        }
        val since = loginTime ?: DateTime.now(DateTimeZone.UTC)
        val balance = current["balance"].asDouble()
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

    /** The live events of the home page, all in its "LIVE" group. */
    private val liveEvents: JsonNode get() = data["home"]["lbfLiveEvents"]["groups"]["LIVE"]["events"]

    /** The home page, its live section with a group per sport (keyed by the sport's id) after the "LIVE" one. */
    private fun home(): ObjectNode {
        val home = data["home"].deepCopy<ObjectNode>()
        val groups = home["lbfLiveEvents"]["groups"] as ObjectNode
        liveEvents.groupBy { it["sport"]["id"].asText() }.forEach { (sportId, events) ->
            groups.putObject(sportId).put("name", events[0]["sport"]["name"]["text"].asText()).put("count", events.size)
                .putArray("events").addAll(events)
        }
        return home
    }

    /**
     * GET /{culture}/search: the sports, leagues and matches (live events and bestsellers) of the data set whose names
     * contain [text], ignoring case; resultType 0 sport, 1 league, 2 match.
     */
    private fun search(text: String): ObjectNode {
        val answer = mapper.createObjectNode()
        val results = answer.putArray("results")
        fun add(type: Int, id: Int, sportId: Int, name: String, live: Boolean) {
            if (name.contains(text, ignoreCase = true)) {
                results.addObject().put("id", id).put("sportId", sportId).put("name", name).put("isLiveBet", live)
                    .put("resultType", type)
            }
        }
        val bestsellers = data["home"]["bestseller"]
        val sports = liveEvents.associate { it["sport"]["id"].asInt() to it["sport"]["name"]["text"].asText() }
        sports.forEach { (id, name) -> add(0, id, id, name, false) }
        val leagues = liveEvents.associate { it["league"]["id"].asInt() to (it["sport"]["id"].asInt() to it["league"]["name"]["text"].asText()) } +
            bestsellers.associate { it["league"]["id"].asInt() to (it["sportId"].asInt() to it["league"]["name"].asText()) }
        leagues.forEach { (id, league) -> add(1, id, league.first, league.second, false) }
        liveEvents.forEach { add(2, it["id"].asInt(), it["sport"]["id"].asInt(), it["name"]["text"].asText(), true) }
        bestsellers.forEach { add(2, it["id"].asInt(), it["sportId"].asInt(), it["name"].asText(), false) }
        return answer
    }

    private fun amount(user: JsonNode) = String.format(java.util.Locale.ENGLISH, "%.2f %s",
        user["balance"].asDouble(), user["currency"].asText())

    private fun page(path: String) = MockResponse().setHeader("Content-Type", "text/html; charset=utf-8")
        .setBody("<html><head><title>$path</title></head><body><h1>$path</h1></body></html>")

    private fun json(node: JsonNode) = MockResponse().setHeader("Content-Type", "application/json; charset=utf-8")
        .setBody(mapper.writeValueAsString(node))
}
