/*
 * Converts network DTOs into domain models through extension functions, one per DTO type, and maps
 * nested DTOs by calling the matching function for each child. Composite mappers chain these:
 * toEventsByLeague calls toSport, toLeagueDetail and toPreMatchList, which maps each entry with
 * toPreMatch and its main market with toMarket. A nullable DTO field is either passed on as null
 * or, where the code gives a fallback, replaced by a fixed default such as an empty string, zero
 * or false.
 */
package app.mapping

import com.belmenix.app.entities.dto.EventsByLeagueDto
import com.belmenix.app.entities.domain.EventsByLeague
import com.belmenix.app.entities.domain.Balances
import com.belmenix.app.entities.domain.BestsellerLeague
import com.belmenix.app.entities.domain.BonusInfo
import com.belmenix.app.entities.domain.Club
import com.belmenix.app.entities.domain.Group
import com.belmenix.app.entities.domain.IwSession
import com.belmenix.app.entities.domain.League
import com.belmenix.app.entities.domain.LeagueCategory
import com.belmenix.app.entities.domain.LeagueDetail
import com.belmenix.app.entities.domain.LiveEvent
import com.belmenix.app.entities.domain.Market
import com.belmenix.app.entities.domain.Name
import com.belmenix.app.entities.domain.Outcome
import com.belmenix.app.entities.domain.PreMatch
import com.belmenix.app.entities.domain.Score
import com.belmenix.app.entities.domain.SmsVerificationData
import com.belmenix.app.entities.domain.SmsVerificationResultData
import com.belmenix.app.entities.domain.Sport
import com.belmenix.app.entities.domain.SportLiveEvent
import com.belmenix.app.entities.domain.Status
import com.belmenix.app.entities.domain.TicketModelData
import com.belmenix.app.entities.domain.TicketStatus
import com.belmenix.app.entities.domain.ValidationErrorModel
import com.belmenix.app.entities.domain.Wallet
import com.belmenix.app.entities.domain.Wallets
import com.belmenix.app.entities.dto.BalancesDto
import com.belmenix.app.entities.dto.IwSessionDto
import com.belmenix.app.entities.dto.LeagueCategoryDto
import com.belmenix.app.entities.dto.LeagueDetailDto
import com.belmenix.app.entities.dto.LiveEventDto
import com.belmenix.app.entities.dto.MarketDto
import com.belmenix.app.entities.dto.NameDto
import com.belmenix.app.entities.dto.OutcomeLiveEventDto
import com.belmenix.app.entities.dto.PreMatchDto
import com.belmenix.app.entities.dto.SmsVerifyResultDataDto
import com.belmenix.app.entities.dto.SportDto
import com.belmenix.app.entities.dto.SportLiveEventDto
import com.belmenix.app.entities.dto.StatusDto
import com.belmenix.app.entities.dto.TicketModelDto

import org.joda.time.DateTime

fun BalancesDto.toBalances() = Balances(
    total = total,
    casino = casino,
    sports = sports
)

/**
 * Optional flags fall back to fixed values when the DTO leaves them null: hasPopoverMessages,
 * accountLockAvailable and isVerified become false, while showBonusMenuItem becomes true. A
 * missing club becomes a default Club() instead of null, whereas missing balances, activeBonus and
 * wallets stay null.
 */
fun IwSessionDto.toIwSession() = IwSession(
    isAuthenticated = isAuthenticated,
    userName = userName,
    jalveDorBetCount = jalveDorBetCount,
    unreadMessageCount = unreadMessageCount,
    openBets = openBets,
    balances = balances?.toBalances(),
    accountCurrency = accountCurrency,
    country = country,
    hasPopoverMessages = hasPopoverMessages ?: false,
    activeBonus = activeBonus?.let { BonusInfo(it.id, it.finishedPercent, it.singleStepPercent) },
    loginDurationSeconds = loginDurationSeconds,
    lastLogin = lastLogin,
    loginTime = loginTime,
    hasCasinoExclusion = hasCasinoExclusion,
    userDidLogout = userDidLogout,
    logoutMessage = logoutMessage,
    accountLockAvailable = accountLockAvailable ?: false,
    oddFormat = oddFormat,
    showBonusMenuItem = showBonusMenuItem ?: true,
    isVerified = isVerified ?: false,
    wallets = wallets?.let { res ->
        Wallets(
            wallets = res.wallets?.map {
                // Each wallet field gets a default when absent, so an entry with only a name maps
                // to Wallet(name, 0, 0.0, false); a null wallet list inside the wrapper maps to an
                // empty list.
                Wallet(it.name.orEmpty(), it.id ?: 0, it.amount ?: 0.0, it.isLocked ?: false)
            }.orEmpty(),
            totalBalanceLabel = res.totalBalanceLabel.orEmpty(),
            totalBalance = res.totalBalance ?: 0.0
        )
    },
    club = club?.let { res -> Club(res.enabled ?: false, res.points) } ?: Club(),
    accountID = accountID
)

fun LeagueDetailDto.toLeagueDetail() = LeagueDetail(
    id = id,
    sportId = sportId,
    name = name
)

/**
 * The start time prefers startTime and only otherwise parses the start string with Joda's
 * DateTime.parse, which throws on a string it cannot parse. The main market's outcomes go through
 * toOutcome, while markets inside groups go through toMarket, so the two paths turn odds into
 * values differently.
 */
fun LiveEventDto.toLiveEvent() = LiveEvent(
    id = id,
    prematchId = prematchId,
    brid = brid,
    isLive = isLive,
    isContest = isContest ?: false,
    name = name?.toName(),
    visible = visible,
    status = status?.toStatus(),
    league = league?.let { League(it.id, it.name.text.orEmpty(), it.order) },
    sport = sport?.toSportLiveEvent(),
    marketCount = marketCount,
    start = startTime ?: DateTime.parse(start),
    mainMarket = mainMarket?.let { market ->
        Market(
            id = market.id,
            outcomes = market.outcomes.map { it.toOutcome() },
            render = market.render
        )
    },
    groups = groups?.map { group ->
        Group(
            key = group.key,
            order = group.order,
            expand = group.expand,
            name = group.name.toName(),
            markets = group.markets.map { it.toMarket() }
        )
    },
    gameTime = gameTime,
    scores = scores?.map {
        // Scores are copied field by field in list order; a null list stays null rather than
        // becoming empty.
        Score(it.key, it.name, it.value, it.main, it.order)
    },
    streamAvailable = streamAvailable,
    tabCountries = tabCountries,
    visualizationEnabled = visualizationEnabled,
    visualizationSource = visualizationSource,
    delay = delay
)

/**
 * Copies each outcome's odd as it is, without the division by 100 that toOutcome applies; render
 * is left out, so Market's own default is used.
 */
fun MarketDto.toMarket() = Market(
    id = id,
    outcomes = outcomes.map {
        Outcome(it.id, it.locked, it.tip, it.odd)
    }
)

fun NameDto.toName() = Name(
    text = text,
    shortName = shortName,
    longName = longName
)

/**
 * The odd is converted to Double and divided by 100, so 250 becomes 2.5 and 95 becomes 0.95.
 */
fun OutcomeLiveEventDto.toOutcome() = Outcome(
    id = id,
    locked = locked,
    tip = tip,
    odd = odd.toDouble() / 100
)

fun PreMatchDto.toPreMatch() = PreMatch(
    id = id,
    sportId = sportId,
    name = name,
    league = league?.let { BestsellerLeague(it.id, it.sportId, it.name) },
    startTime = startTime,
    mainMarket = mainMarket?.toMarket(),
    marketCount = marketCount,
    gameTime = gameTime
)

fun SmsVerifyResultDataDto.toSmsVerificationResult() = SmsVerificationResultData(
    successMessage = successMessage,
    hasValidationErrors = hasValidationErrors,
    errors = errors?.map {
        ValidationErrorModel(
            field = it.field,
            errorMessage = it.errorMessage
        )
    },
    smsVerificationRequired = smsVerificationRequired,
    smsVerificationData = smsVerificationData?.let {
        SmsVerificationData(
            codeSentMessage = it.codeSentMessage,
            mobileNumber = it.mobileNumber,
            generatedCode = it.generatedCode
        )
    }
)

/**
 * A missing name becomes an empty string and a missing eventCount becomes 0.
 */
fun SportDto.toSport() = Sport(
    id = id,
    name = name.orEmpty(),
    eventCount = eventCount ?: 0
)

fun SportLiveEventDto.toSportLiveEvent() = SportLiveEvent(
    id = id,
    name = name.toName(),
    order = order ?: 0
)

fun List<SportDto>.toSportList() = map { it.toSport() }

fun StatusDto.toStatus() = Status(id, text)

/**
 * The ticket status comes from the caller, not from the DTO, so the caller must work it out before
 * mapping.
 */
fun TicketModelDto.toTicketModel(status: TicketStatus) = TicketModelData(
    detailUrl = detailUrl,
    hasUnreadMessages = hasUnreadMessages,
    subject = subject,
    typeName = typeName,
    categoryName = categoryName,
    ticketStatus = status,
    created = created
)

/**
 * A category whose leagues are null keeps null instead of getting an empty list.
 */
fun List<LeagueCategoryDto>.toLeagueCategoryList() = map {
    LeagueCategory(
        id = it.id,
        name = it.name,
        icon = it.icon,
        leagues = it.leagues?.map { leagueDto -> leagueDto.toLeagueDetail() }
    )
}

fun List<PreMatchDto>.toPreMatchList() = map { it.toPreMatch() }

fun EventsByLeagueDto.toEventsByLeague() = EventsByLeague(
    sport = sport.toSport(),
    league = league.toLeagueDetail(),
    events = events.toPreMatchList()
)
