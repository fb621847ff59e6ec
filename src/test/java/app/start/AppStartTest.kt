package app.start

import app.testing.AppDriver
import com.belmenix.app.BelmenixApp
import com.belmenix.app.ui.activities.MainActivity
import com.belmenix.app.ui.activities.SplashActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import stubs.backend.BackendStandIn

/**
 * The start as Android runs it: BelmenixApp from the manifest with the app's Koin modules, the launcher (the splash)
 * against the backend stand-in, then the main shell with its five tabs.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class AppStartTest {

    private val backend = BackendStandIn()
    private lateinit var driver: AppDriver

    @After
    fun stop() = driver.stop()

    @Test
    fun splashLeadsToTheMainShellWithFiveTabs() {
        driver = AppDriver(backend)
        assertTrue(driver.app is BelmenixApp)
        assertTrue(driver.launch() is SplashActivity)

        driver.waitFor("the main screen") { driver.current is MainActivity }
        driver.waitFor("the tabs") { driver.screen().any { it.startsWith("[tab]") } }

        assertEquals(
            listOf("[tab] Home", "[tab] Sports", "[tab] Casino", "[tab] Live", "[tab] My bets"),
            driver.screen().filter { it.startsWith("[tab]") },
        )
        // The app asked the stand-in (through its host setting) for its configuration and languages.
        assertTrue(backend.requests.toString(), "GET /app/config" in backend.requests)
        assertTrue(backend.requests.toString(), "GET /en/home/language" in backend.requests)
    }
}
