package app.web

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.testing.AppDriver
import app.testing.Tap
import app.theme.AdaptiveThemeContent
import app.velbevex.TaxDetails
import com.belmenix.app.entities.domain.TaxDescription
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import org.robolectric.shadows.ShadowChoreographer

/**
 * The bet slip's tax note opens the tax details in a bottom sheet.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class TaxSheetTest {

    // The compose rule's screen takes its window focus from a drawn frame: frames run on their own here, as before
    // the driver paused them.
    private val driver = AppDriver().also { ShadowChoreographer.setPaused(false) }

    @get:Rule
    val compose = createComposeRule()

    // The compose rule closes its screen after this, with the app's Koin still in use: only the stand-in stops here.
    @After
    fun stop() = driver.backend.stop()

    @Test
    fun theTaxDetailsOpenInASheet() {
        val details = driver.baseUrl + "en/content/tax"
        compose.setContent {
            AdaptiveThemeContent { TaxDetails(taxDesc = TaxDescription("Winnings are taxed.", details), enabled = true) }
        }
        compose.onNodeWithText("More information").performClick()
        // Robolectric gives the sheet's window no layout, so the WebView inside it is never made here: the test
        // sees the sheet open over the bet slip.
        compose.waitUntil(10_000) { Tap.windows().size == 2 }
    }
}
