/*
 * Holds preview content for the components. Each nested object's Content renders one of three
 * things with fixed sample data: UserAccountBar, SessionBar or an Icon. Sessions come either from
 * IwSession.generateUnauthorizedSessionValue() or from a constructor call that mixes named and
 * positional arguments. The search icon vector is built once, on first use, and kept in a lazy
 * property. SearchIconContent and EmptyFieldContent expose the two icon previews as lazily created
 * composable lambdas.
 */
package app.ui.components

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.unit.dp
import com.belmenix.app.entities.domain.Club
import com.belmenix.app.entities.domain.IwSession
import com.belmenix.app.entities.domain.Wallet
import com.belmenix.app.entities.domain.Wallets
import icons.EmptyFieldIcon

object PreviewComposables {

    object UnauthorizedSessionPreview {

        @Composable
        fun Content() {
            UserAccountBar(
                session = IwSession.generateUnauthorizedSessionValue(),
            )
        }

    }

    object ClubSessionPreview {

        /**
         * Unnamed arguments bind by position. The 12 after userName fill parameters 3 to 14, and
         * the next 6 fill 15 to 20, so wallets and club must sit at 21 and 22 and the final null
         * at 23. Reordering IwSession's parameters would shift these values, or stop the call
         * compiling.
         */
        @Composable
        fun Content() {
            // Same session as ClubSessionWithHandlerPreview. Only onText differs: here it is the
            // shared SearchChangeIgnorer object instead of a lambda.
            SessionBar(
                session = IwSession(
                    isAuthenticated = true,
                    userName = "Max Mustermann",
                    0, 1, 0, null, null, null, false, null, 0, null, null, false,
                    true, null, false, 0, true, false,
                    wallets = null,
                    club = Club(),
                    null,
                ),
                title = "Test Title",
                onText = SearchChangeIgnorer
            )
        }

    }

    /**
     * Differs from ClubSessionPreview only in onText, which here is a new empty lambda rather than
     * the shared SearchChangeIgnorer object.
     */
    object ClubSessionWithHandlerPreview {

        @Composable
        fun Content() {
            SessionBar(
                session = IwSession(
                    isAuthenticated = true,
                    userName = "Max Mustermann",
                    0, 1, 0, null, null, null, false, null, 0, null, null, false,
                    true, null, false, 0, true, false,
                    wallets = null,
                    club = Club(),
                    null,
                ),
                title = "Test Title",
                onText = {}
            )
        }

    }

    object WalletsPreview {

        @Composable
        fun Content() {
            // Uses the same positional layout as the club previews, but with two sample wallets.
            // The string and totalBalance both carry their sum, 1000.23 + 500.83 = 1501.06, with
            // the string using a comma as its decimal mark.
            UserAccountBar(
                session = IwSession(
                    isAuthenticated = true,
                    userName = "Max Mustermann",
                    0, 1, 0, null, null, null, false, null, 0, null, null, false,
                    true, null, false, 0, true, false,
                    wallets = Wallets(
                        wallets = listOf(
                            Wallet(
                                name = "Wallet 1",
                                1,
                                amount = 1000.23,
                                isLocked = false,
                            ),
                            Wallet(
                                name = "Wallet 2",
                                2,
                                amount = 500.83,
                                isLocked = true,
                            ),
                        ),
                        "1501,06",
                        totalBalance = 1501.06,
                    ),
                    club = Club(),
                    null,
                )
            )
        }

    }

    /**
     * Passes the factory's unauthorized session, a null title, and TitleChangeIgnorer rather than
     * SearchChangeIgnorer as onText.
     */
    object UnauthorizedDialogPreview {

        @Composable
        fun Content() {
            SessionBar(
                session = IwSession.generateUnauthorizedSessionValue(),
                title = null,
                onText = TitleChangeIgnorer
            )
        }

    }

    object SearchIconPreview {

        @Composable
        fun Content() {
            Icon(
                imageVector = searchIcon,
                contentDescription = "",
            )
        }

        /**
         * Built on first access and reused afterwards. The viewport is 24 by 24 units, matching
         * the 24dp default size, so one path unit maps to one dp.
         */
        private val searchIcon by lazy {
            ImageVector
                .Builder("Filled.Search", 24.dp, 24.dp, 24f, 24f)
                .apply {
                    addPath(
                        pathData = PathBuilder().apply {
                            // First subpath: an outer circle spanning 3 to 16 on each axis around
                            // (9.5, 9.5), plus a handle running from near (15.5, 14) out to (19,
                            // 20.49) and (20.49, 19).
                            moveTo(15.5f, 14.0f)
                            horizontalLineToRelative(-0.79f)
                            lineToRelative(-0.28f, -0.27f)
                            curveTo(15.41f, 12.59f, 16.0f, 11.11f, 16.0f, 9.5f)
                            curveTo(16.0f, 5.91f, 13.09f, 3.0f, 9.5f, 3.0f)
                            // reflectiveCurveTo mirrors the previous control point, so consecutive
                            // quarter arcs join smoothly.
                            reflectiveCurveTo(3.0f, 5.91f, 3.0f, 9.5f)
                            reflectiveCurveTo(5.91f, 16.0f, 9.5f, 16.0f)
                            curveToRelative(1.61f, 0.0f, 3.09f, -0.59f, 4.23f, -1.57f)
                            lineToRelative(0.27f, 0.28f)
                            verticalLineToRelative(0.79f)
                            lineToRelative(5.0f, 4.99f)
                            lineTo(20.49f, 19.0f)
                            lineToRelative(-4.99f, -5.0f)
                            close()
                            // Second subpath: an inner circle of radius 4.5 around the same
                            // centre, spanning 5 to 14, traced as four arcs back to (9.5, 14).
                            moveTo(9.5f, 14.0f)
                            curveTo(7.01f, 14.0f, 5.0f, 11.99f, 5.0f, 9.5f)
                            reflectiveCurveTo(7.01f, 5.0f, 9.5f, 5.0f)
                            reflectiveCurveTo(14.0f, 7.01f, 14.0f, 9.5f)
                            reflectiveCurveTo(11.99f, 14.0f, 9.5f, 14.0f)
                            close()
                        }.nodes,
                        fill = SolidColor(Color.Black)
                    )
                }
                .build()
        }

    }

    object EmptyFieldPreview {

        @Composable
        fun Content() {
            Icon(
                imageVector = EmptyFieldIcon,
                contentDescription = "",
            )
        }

    }

    /**
     * The lazy property creates the composable lambda once; each invocation of it composes
     * SearchIconPreview.Content.
     */
    val SearchIconContent by lazy {
        @Composable {
            SearchIconPreview.Content()
        }
    }

    /**
     * Same pattern, for the EmptyFieldIcon preview.
     */
    val EmptyFieldContent by lazy {
        @Composable {
            EmptyFieldPreview.Content()
        }
    }

}
