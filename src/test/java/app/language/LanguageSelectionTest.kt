/*
 * Opens the language list through the deep-link entry activity and checks the main activity's
 * destination. It taps Greek and waits for a new main activity that asks for the home page under
 * /el/. It then checks the default locale and the stored preference.
 */
package app.language

import android.content.Intent
import android.net.Uri
import app.testing.AppDriver
import app.testing.Tap
import com.belmenix.app.ui.activities.DeeplinkEntryActivity
import com.belmenix.app.ui.activities.MainActivity
import gr.belmenix.app.R
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/**
 * The language-selection link opens the list of the backend's languages; choosing one stores it and the main
 * screen loads again in it.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class LanguageSelectionTest {

    private val driver = AppDriver()

    @After
    fun stop() = driver.stop()

    @Test
    fun aChosenLanguageIsStoredAndTheAppReloadsInIt() {
        driver.launch()
        driver.waitFor("the main screen") { driver.current is MainActivity }

        // The link goes through the entry activity; the language list then shows inside
        // MainActivity's navigation.
        driver.launch(Intent(driver.app, DeeplinkEntryActivity::class.java)
            .setData(Uri.parse("belmenix://home/languageSelection")))
        driver.waitFor("the languages") { "Ελληνικά" in driver.screen() }
        val main = driver.current as MainActivity
        assertEquals(R.id.languageSelectionFragment, main.navController.currentDestination?.id)

        Tap.text(main, "Ελληνικά")
        // driver.current != main shows that the main activity was recreated, and the /el/ request
        // shows that backend calls now use the chosen language.
        driver.waitFor("the main screen in Greek") { driver.current != main && driver.backend.requests.any { it.startsWith("GET /el/home?") } }
        assertEquals("el", Locale.getDefault().language)
        val stored = driver.app.getSharedPreferences("sharedPrefs", 0).getString("selected_language", "")!!
        // The stored preference is JSON text, so the test looks for its cultureName field and not
        // the whole value.
        assertEquals(true, "\"cultureName\":\"el\"" in stored)
    }
}
