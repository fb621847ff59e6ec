package app.start

import android.content.Intent
import android.net.Uri
import app.testing.AppDriver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import stubs.backend.BackendStandIn

/**
 * The application's start check: a forced update newer than the app opens its store page.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class ForcedUpdateTest {

    private val backend = BackendStandIn()
    private lateinit var driver: AppDriver

    @After
    fun stop() = driver.stop()

    @Test
    fun aForcedUpdateOpensTheStorePage() {
        driver = AppDriver(backend)
        // This version has to be above the app's own for the forced-update path to run. It is set
        // before launch() because the check runs during start.
        backend.config.putObject("android").put("forcedUpdateVersion", "99.0.0")
        driver.launch()

        // AppDriver.step moves every started intent whose package is not the app's into
        // outsideIntents, in order.
        driver.waitFor("the store page") { driver.outsideIntents.isNotEmpty() }
        // single() also fails if the app started more than one outside intent.
        val intent = driver.outsideIntents.single()
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals(Uri.parse("market://details?id=gr.belmenix.app"), intent.data)
    }
}
