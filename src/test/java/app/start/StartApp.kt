package app.start

import app.testing.AppDriver
import com.belmenix.app.ui.activities.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/**
 * README's start command: runs the app as Android would start it, against the backend stand-in, and prints what
 * the main screen shows. Not a test (its name doesn't end in Test, so `mvn test` skips it); run it with
 * `mvn -B test -Dtest=StartApp -Dsurefire.redirect=false`.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class StartApp {

    @Test
    fun start() {
        val driver = AppDriver()
        try {
            println("Backend stand-in: ${driver.baseUrl}")
            val splash = driver.launch()
            println("Launcher: ${splash.javaClass.name}")
            println("Splash shows: ${driver.screen()}")
            driver.waitFor("the main screen", timeoutMs = 30_000) { driver.current is MainActivity }
            driver.waitFor("the main screen's content") { driver.screen().isNotEmpty() }
            println("Now showing: ${driver.current?.javaClass?.name}")
            driver.screen().forEach { println("  $it") }
            println("Requests to the backend: ${driver.backend.requests}")
        } finally {
            driver.stop()
        }
    }
}
