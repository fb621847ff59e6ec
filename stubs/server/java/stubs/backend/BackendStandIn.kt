/*
 * Stand-in for the app's backend REST API and web site, which can't be had here. okhttp's MockWebServer does the
 * HTTP on 127.0.0.1; this dispatcher answers the endpoints of app/api/ApiService.kt that the app's jobs call, from
 * the small data set in stubs/server/resources/backend/data.json, and keeps this run's state (who is logged in, the
 * registration's SMS code, the bet slip, the quick bet, balances, freebets used, casino exclusions and what the other
 * jobs change). Web paths get a plain page (the account's pages answer 401 while nobody is logged in); paths under
 * /signalr go to the live-update hub, [hub]. The app reaches both through its own host settings (the custom API and
 * SignalR base URLs in preferences).
 */
package stubs.backend

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ObjectNode
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import java.net.InetAddress
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import okhttp3.Headers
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

    /** The headers of every request this run, in the order of [requests]. */
    val headers = CopyOnWriteArrayList<Headers>()

    private val accountPages = listOf("payin", "payout", "mailbox")
    private val offer = BettingOfferStandIn(data["bettingOffer"], data["live"])

    /** The outcome ids in this run's bet slip, in the order they were added. */
    val betSlip = CopyOnWriteArrayList<Int>()

    @Volatile
    private var user: JsonNode? = null
    @Volatile
    private var loginTime: DateTime? = null

    /** This run's registration waiting for its SMS code: the code it expects, and whether it was confirmed. */
    @Volatile
    private var smsCode: String = data["registration"]["smsCode"].asText()
    @Volatile
    var registrationConfirmed = false
        private set
    /** Ids of the mailbox messages whose page was opened this run. */
    private val readTickets = java.util.concurrent.CopyOnWriteArraySet<Int>()

    /** Ids of the pop-over messages accepted, or shown when they need no acceptance, this run. */
    private val closedPopovers = java.util.concurrent.CopyOnWriteArraySet<Int>()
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
        headers += request.headers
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
                json(mapper.createObjectNode().also { it.putArray("outcomes").also { ids -> betSlip.forEach(ids::add) } })
            request.method == "POST" && route == "bettingslip/addbet" ->
                slipChanged(betSlip.addIfAbsent(mapper.readTree(request.body.readUtf8())["offerId"].asInt()))
            request.method == "POST" && route == "bettingslip/removebet" ->
                slipChanged(betSlip.remove(mapper.readTree(request.body.readUtf8())["offerId"].asInt() as Any))
            offer.serves(request.method, route) && request.getHeader("Accept")?.contains("text/html") != true ->
                offer.answer(route, url.queryParameter("kosId")?.toIntOrNull())?.let(::json) ?: MockResponse().setResponseCode(404)
            // Freebets are the logged-in user's: without a session the server refuses them.
            request.method == "GET" && route == "bettingslip/freebets" && user == null -> MockResponse().setResponseCode(401)
            request.method == "POST" && route == "account/logon" -> logon(culture, request.body.readUtf8())
            request.method == "POST" && route == "account/logoff" -> logoff()
            request.method == "POST" && route == "register/smscode" -> registrationSmsCode(request.body.readUtf8())
            request.method == "POST" && route == "register/resendcode" -> resendRegistrationSmsCode()
            // The account's pages are for a logged-in user only.
            request.method == "GET" && route in accountPages && user == null -> page(url.encodedPath).setResponseCode(401)
            request.method == "GET" && route == "journal/accountturnover" ->
                forUser { json(mapper.createObjectNode().set("transactions", account(it)["transactions"])) }
            request.method == "POST" && route == "journal/requestextendedaccountturnover" ->
                forUser { extendedTurnoverRequests += it; MockResponse() }
            request.method == "GET" && route == "profile" -> forUser { json(account(it)["profile"]) }
            request.method == "POST" && route == "profile" -> forUser { saveProfile(it, mapper.readTree(request.body.readUtf8())) }
            request.method == "GET" && route == "register/poboxinfo" -> poBoxInfo(url.queryParameter("postcode").orEmpty())
            request.method == "POST" && route == "profile/smscode" -> forUser { smsCode(it, mapper.readTree(request.body.readUtf8())) }
            request.method == "POST" && route == "profile/resendcode" -> forUser { json(sendSmsCode(it)) }
            request.method == "POST" && route == "profile/changepassword" ->
                forUser { changePassword(it, mapper.readTree(request.body.readUtf8())) }
            route.startsWith("mailbox") || route.endsWith("lastsession") -> mailbox(request, route)
            request.method == "GET" && route == "bettingslip/freebets" -> json(freebets())
            request.method == "POST" && route == "bettingslip/melvedor" -> createQuickBet(mapper.readTree(request.body.readUtf8()))
            request.method == "POST" && route == "bettingslip/quickbetsave" -> saveQuickBet(mapper.readTree(request.body.readUtf8()))
            request.method == "GET" && route == "bettingslip/melvedor" -> pollQuickBet()
            request.method == "POST" && route == "bettingslip/quickbetacceptnewodds" -> acceptNewOdds()
            request.method == "POST" && route == "account/doslotsexclusion" -> slotsExclusion()
            request.method == "GET" && request.getHeader("Accept")?.contains("text/html") != false -> page(url.encodedPath)
            else -> MockResponse().setResponseCode(404)
        }
    }

    /** Users (by name) who asked for the extended transaction list, in order. */
    val extendedTurnoverRequests = CopyOnWriteArrayList<String>()

    /** The SMS code last sent to each user (by name) for a changed phone number. */
    val sentSmsCodes = java.util.concurrent.ConcurrentHashMap<String, String>()

    /** Phone numbers (dialling code and number) that wait for their SMS code, by user name. */
    private val pendingPhones = java.util.concurrent.ConcurrentHashMap<String, Pair<String, String>>()

    private fun forUser(answer: (String) -> MockResponse): MockResponse =
        loggedInUser?.let(answer) ?: MockResponse().setResponseCode(401)

    /** The user's account data of this run (profile, transactions, ...); changes stay for the run. */
    private fun account(name: String): ObjectNode = data["accounts"][name] as ObjectNode

    /**
     * Saves the editable fields, checking the postcode (one the data set knows) and the e-mail; a new phone number
     * is kept back until the SMS code sent for it comes back.
     */
    private fun saveProfile(name: String, body: JsonNode): MockResponse {
        val profile = account(name)["profile"] as ObjectNode
        val errors = mapper.createArrayNode()
        val postcode = body["postcode"]?.asText().orEmpty()
        if (data["postcodes"][postcode] == null) {
            errors.addObject().put("field", "POST_CODE_INVALID").put("errorMessage", "Please enter a valid postcode.")
        }
        if (!Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(body["email"]?.asText().orEmpty())) {
            errors.addObject().put("field", "EMAIL_INVALID").put("errorMessage", "Please enter a valid e-mail address.")
        }
        val answer = mapper.createObjectNode().put("hasValidationErrors", !errors.isEmpty)
        if (!errors.isEmpty) return json(answer.set<ObjectNode>("errors", errors))
        listOf("street", "postcode", "city", "email").forEach { profile.put(it, body[it]?.asText()) }
        body["regionId"]?.takeUnless { it.isNull }?.let { profile.put("regionId", it.asInt()) }
        val phone = body["mobileDialCode"]?.asText().orEmpty() to body["mobilePhoneNumber"]?.asText().orEmpty()
        if (phone == profile["mobileDialCode"].asText() to profile["mobilePhoneNumber"].asText()) {
            return json(answer.put("successMessage", "Your data has been saved."))
        }
        pendingPhones[name] = phone
        return json(answer.put("smsVerificationRequired", true).set("smsVerificationData", sendSmsCode(name)["smsVerificationData"]))
    }

    private fun sendSmsCode(name: String): ObjectNode {
        val phone = pendingPhones[name]
        val answer = mapper.createObjectNode().put("hasValidationErrors", phone == null)
        if (phone == null) {
            answer.putArray("errors").addObject().put("field", "SMS_CODE").put("errorMessage", "No phone number waits for a code.")
            return answer
        }
        val code = (100000 + java.util.Random().nextInt(900000)).toString()
        sentSmsCodes[name] = code
        answer.putObject("smsVerificationData").put("codeSentMessage", "We sent a code to +${phone.first} ${phone.second}.")
            .put("mobileNumber", "+${phone.first}${phone.second}")
        return answer
    }

    private fun smsCode(name: String, body: JsonNode): MockResponse {
        val phone = pendingPhones[name]
        val answer = mapper.createObjectNode()
        if (phone == null || body["code"]?.asText() != sentSmsCodes[name]) {
            answer.put("hasValidationErrors", true).putArray("errors").addObject()
                .put("field", "SMS_CODE").put("errorMessage", "The code is not correct.")
            return json(answer)
        }
        pendingPhones.remove(name)
        (account(name)["profile"] as ObjectNode).put("mobileDialCode", phone.first).put("mobilePhoneNumber", phone.second)
        return json(answer.put("hasValidationErrors", false).put("successMessage", "Your phone number has been confirmed."))
    }

    private fun poBoxInfo(postcode: String): MockResponse {
        val known = data["postcodes"][postcode]
        val answer = mapper.createObjectNode().put("error", if (known == null) "Unknown postcode." else "")
        answer.putArray("poBoxInfo").also { cities -> known?.get("cities")?.forEach { cities.addObject().put("city", it.asText()) } }
        answer.putArray("regions").also { regions -> known?.get("regions")?.forEach { regions.add(it) } }
        return json(answer)
    }

    /** Changes the password (the one log-on checks) when the birth date and the current password are right. */
    private fun changePassword(name: String, body: JsonNode): MockResponse {
        val user = data["users"].first { it["userName"].asText() == name } as ObjectNode
        val birthDate = String.format(java.util.Locale.ENGLISH, "%04d-%02d-%02d",
            body["birthYear"].asInt(), body["birthMonth"].asInt(), body["birthDay"].asInt())
        val errors = mapper.createArrayNode()
        if (birthDate != account(name)["birthDate"].asText()) {
            errors.addObject().put("field", "BIRTH_DATE").put("errorMessage", "The date of birth is not correct.")
        }
        if (body["oldPassword"]?.asText() != user["password"].asText()) {
            errors.addObject().put("field", "CUR_PASSWORD").put("errorMessage", "The current password is not correct.")
        }
        if (body["newPassword"]?.asText() != body["newPasswordConfirm"]?.asText()) {
            errors.addObject().put("field", "NEW_PASSWORD_CONFIRM").put("errorMessage", "The passwords do not match.")
        }
        val answer = mapper.createObjectNode().put("hasValidationErrors", !errors.isEmpty)
        if (!errors.isEmpty) return json(answer.set<ObjectNode>("errors", errors).putNull("successMessage"))
        user.put("password", body["newPassword"].asText())
        answer.putArray("errors")
        return json(answer.put("successMessage", "Your password has been changed."))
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
            answer.put("status", "error")
            answer.putArray("errorMessages").add("Wrong user name or password.")
            return json(answer)
        }
        match["registrationUrl"]?.let {
            answer.put("status", "error").put("mustCompleteRegistration", true).put("registrationUrl", it.asText())
            answer.putArray("errorMessages").add("Please complete your registration.")
            return json(answer)
        }
        user = match
        loginTime = DateTime.now(DateTimeZone.UTC)
        answer.put("status", "success")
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

    private fun registrationSmsCode(body: String): MockResponse {
        val answer = mapper.createObjectNode()
        val result = answer.putObject("smsCodeResult")
        if (mapper.readTree(body)["code"]?.asText() != smsCode) {
            result.put("hasValidationErrors", true)
            result.putArray("errors").addObject().put("field", "SmsCode").put("errorMessage", "The code is not correct.")
            return json(answer)
        }
        registrationConfirmed = true
        result.put("hasValidationErrors", false).putArray("errors")
        answer.putObject("registrationResult").put("hasValidationErrors", false)
            .put("successMessage", "Your registration is complete.").put("smsVerificationRequired", false)
        return json(answer)
    }

    /** A new code goes out: the data set's next one, which replaces the code the registration expects. */
    private fun resendRegistrationSmsCode(): MockResponse {
        val registration = data["registration"]
        smsCode = registration["resentSmsCode"].asText()
        val answer = mapper.createObjectNode().put("smsVerificationRequired", true)
        answer.putObject("smsVerificationData").put("codeSentMessage", registration["codeSentMessage"].asText())
            .put("mobileNumber", registration["mobileNumber"].asText())
        return json(answer)
    }

    /**
     * The logged-in user's mailbox (open and closed messages, unread until their page is opened), pop-over messages
     * (pending until accepted, or until shown when they need no acceptance) and the last-session summary of the
     * user's licence (Sweden or Spain; other users have none).
     */
    private fun mailbox(request: RecordedRequest, route: String): MockResponse {
        val current = user ?: return json(mapper.createObjectNode().put("errorMessage", "Not logged in"))
            .setResponseCode(401)
        return when {
            request.method == "POST" && route == "mailbox" -> json(mapper.createObjectNode().also { answer ->
                val open = answer.putArray("openTickets")
                val closed = answer.putArray("closedTickets")
                current["tickets"]?.forEach { ticket ->
                    (if (ticket["status"].asText() == "open") open else closed).addObject()
                        .put("detailUrl", "/${request.requestUrl!!.pathSegments[0]}/mailbox/ticket/${ticket["id"].asInt()}")
                        .put("hasUnreadMessages", isUnread(ticket))
                        .put("subject", ticket["subject"].asText())
                        .put("typeName", ticket["typeName"].asText())
                        .put("categoryName", ticket["categoryName"].asText())
                        .put("created", ticket["created"].asText())
                }
            })
            request.method == "GET" && route.startsWith("mailbox/ticket/") -> {
                readTickets += route.substringAfterLast('/').toInt()
                page(request.requestUrl!!.encodedPath)
            }
            request.method == "GET" && route == "mailbox/popovertickets" -> json(pendingPopovers(current))
            request.method == "POST" && (route == "mailbox/confirmpopupshown" || route == "mailbox/acceptticket") -> {
                val id = mapper.readTree(request.body.readUtf8())["ticketId"].asInt()
                val ticket = current["popoverTickets"]?.firstOrNull { it["id"].asInt() == id }
                    ?: return MockResponse().setResponseCode(404)
                if (route == "mailbox/acceptticket" || !ticket["needAccept"].asBoolean()) closedPopovers += id
                if (route == "mailbox/acceptticket") MockResponse() else json(pendingPopovers(current))
            }
            request.method == "GET" && route == "menu/swedenlastsession" ->
                current["swedenLastSession"]?.let { json(it) } ?: MockResponse().setResponseCode(404)
            request.method == "GET" && route == "menu/spainlastsession" ->
                current["spainLastSession"]?.let { json(it) } ?: MockResponse().setResponseCode(404)
            else -> MockResponse().setResponseCode(404)
        }
    }

    private fun isUnread(ticket: JsonNode) = ticket["unread"].asBoolean() && ticket["id"].asInt() !in readTickets

    private fun pendingPopovers(user: JsonNode) = mapper.createArrayNode().also { list ->
        user["popoverTickets"]?.filter { it["id"].asInt() !in closedPopovers }?.forEach { list.add(it) }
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
            .put("unreadMessageCount", current["tickets"]?.count(::isUnread) ?: current["unreadMessageCount"].asInt())
            .put("openBets", current["openBets"].asInt())
            .put("balance", balance)
            .put("accountBalance", amount(current))
            .put("accountCurrency", current["currency"].asText())
            .put("country", current["country"].asText())
            .put("hasPopoverMessages", pendingPopovers(current).size() > 0)
            .put("loginDurationSeconds", Seconds.secondsBetween(since, DateTime.now(DateTimeZone.UTC)).seconds)
            .put("loginTime", since.toString())
            .put("accountLockAvailable", true)
            .put("showBonusMenuItem", data["accounts"][current["userName"].asText()]?.get("showBonusMenuItem")?.asBoolean() ?: false)
            .put("isVerified", true)
            .put("accountID", current["customerId"].asText())
        current["lastLogin"].takeUnless { it.isNull }?.let { session.put("lastLogin", it.asText()) }
        val casino = current["casinoBalance"]?.asDouble() ?: 0.0
        session.putObject("balances").put("total", balance + casino).put("casino", casino).put("sports", balance)
        data["accounts"][current["userName"].asText()]?.let { session.set<JsonNode>("wallets", it["wallets"]); session.set<JsonNode>("club", it["club"]) }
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
        balance(user), user["currency"].asText())

    private fun page(path: String) = MockResponse().setHeader("Content-Type", "text/html; charset=utf-8")
        .setBody("<html><head><title>$path</title></head><body><h1>$path</h1></body></html>")

    private fun json(node: JsonNode) = MockResponse().setHeader("Content-Type", "application/json; charset=utf-8")
        .setBody(mapper.writeValueAsString(node))
}
