package app.deeplink2

/**
 * The data classes carry what the handler needs to build the target. The objects carry nothing and
 * are matched with == in the handler.
 */
sealed class Destination {
    data class Register(var relativeUrl: String): Destination()
    data class HomePromotion(var relativeUrl: String): Destination()
    data class CasinoPromotion(var relativeUrl: String): Destination()
    data class LiveEventDetail(var relativeUrl: String): Destination()
    data class PreMatchEventDetail(var relativeUrl: String): Destination()
    /**
     * Both values stay text here; the handler converts sportId to Int.
     */
    data class LeagueDetail2(var leagueId: String, var sportId: String): Destination()
    data class WebView2(var relativeUrl: String): Destination()
    data class Crif(var relativeUrl: String): Destination()

    object Bets: Destination()
    object Casino: Destination()
    object Live: Destination()
    object Home2: Destination()
    object JalveDor: Destination()
    object Mailbox: Destination()
    object MyBets: Destination()
    object AccountTransactions: Destination()
    object LanguageSelection: Destination()
    object Payin: Destination()
    object Payout: Destination()
}
