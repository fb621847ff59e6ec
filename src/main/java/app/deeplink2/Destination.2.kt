package app.deeplink2

/**
 * Destinations the app can navigate to.
 */
sealed class Destination {
    // Home.
    data object Home2 : Destination() {
        /**
         * Printed name omits the trailing 2, so toString gives "Home" while the type stays Home2.
         */
        override fun toString() = "Home"
    }

    data class HomePromotion(
        val relativeUrl: String,
    ) : Destination()

    // User.
    data class Register(
        val relativeUrl: String,
    ) : Destination()

    data object LanguageSelection : Destination()

    // Payment.
    data object Payin : Destination()

    data object Payout : Destination()

    // Sports Book.
    data object Bets : Destination()

    data class PreMatchEventDetail(
        val relativeUrl: String,
    ) : Destination()

    data class LiveEventDetail(
        val relativeUrl: String,
    ) : Destination()

    data object MyBets : Destination()

    data class LeagueDetail2(
        val leagueId: String,
        val sportId: String,
    ) : Destination() {
        /**
         * Prints as LeagueDetail rather than LeagueDetail2. Equality still compares both ids.
         */
        override fun toString() = "LeagueDetail(leagueId=$leagueId, sportId=$sportId)"
    }

    data object Live : Destination()

    // Casino.
    data object Casino : Destination()

    data class CasinoPromotion(
        val relativeUrl: String,
    ) : Destination()

    // Other.
    data object AccountTransactions : Destination()

    data class WebView2(
        val relativeUrl: String,
    ) : Destination() {
        /**
         * Prints as WebView rather than WebView2, with only relativeUrl shown.
         */
        override fun toString() = "WebView(relativeUrl=$relativeUrl)"
    }

    data object Mailbox : Destination()

    data object JalveDor : Destination()

    data class Crif(
        val relativeUrl: String,
    ) : Destination()
}
