package app.start

import app.testing.AppDriver
import com.belmenix.app.ui.activities.MainActivity
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import stubs.backend.BackendStandIn

/**
 * When the backend answers that the user's product changed, the main screen tells the user in a dialog.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class ProductChangedTest {

    private val backend = BackendStandIn()
    private val driver = AppDriver(backend)

    @After
    fun stop() = driver.stop()

    @Test
    fun theProductChangedHeaderOpensTheDialog() {
        // This is set before launch, so the responses are already flagged from the first request
        // on.
        backend.productChanged = true
        driver.launch()
        driver.waitFor("the main screen") { driver.current is MainActivity }
        val main = driver.current as MainActivity

        // No assertion follows. waitFor throws an AssertionError, with the screen texts and
        // requests, if the tag doesn't appear within 15 seconds.
        driver.waitFor("the product-changed dialog") {
            main.supportFragmentManager.findFragmentByTag("productChangedDialog") != null
        }
    }
}
