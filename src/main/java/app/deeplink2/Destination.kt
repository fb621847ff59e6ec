/*
 * Lists every target a resolved link can reach. Data classes carry the values a target needs,
 * which are a relative URL or, for leagues, the league and sport ids as strings. Data objects
 * stand for fixed screens that take no input, and the handler compares them by equality.
 */
package app.deeplink2

sealed class Destination {
    data class Register(var relativeUrl: String): Destination()
    data class HomePromotion(var relativeUrl: String): Destination()
    data class CasinoPromotion(var relativeUrl: String): Destination()
    data class LiveEventDetail(var relativeUrl: String): Destination()
    data class PreMatchEventDetail(var relativeUrl: String): Destination()
    /**
     * sportId stays a String here and is converted to an Int only when the league screen is
     * opened.
     */
    data class LeagueDetail(var leagueId: String, var sportId: String): Destination()
    data class WebView(var relativeUrl: String): Destination()
    data class Crif(var relativeUrl: String): Destination()

    data object Bets: Destination()
    data object Casino: Destination()
    data object Live: Destination()
    data object Home: Destination()
    data object JalveDor: Destination()
    data object Mailbox: Destination()
    data object MyBets: Destination()
    data object AccountTransactions: Destination()
    data object LanguageSelection: Destination()
    data object Payin: Destination()
    data object Payout: Destination()
}
