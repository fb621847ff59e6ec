package app.tracking

import app.testing.AppDriver
import com.belmenix.app.ui.activities.MainActivity
import gr.belmenix.app.R
import io.reactivex.rxjava3.core.Completable
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/**
 * With the trackers switched on, a tab tap reaches Firebase Analytics and an Rx error nobody handles reaches
 * Crashlytics.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
@Config(shadows = [AnalyticsShadow::class, CrashlyticsShadow::class])
class TrackingTest {

    private val driver = AppDriver(trackersOn = true)

    @After
    fun stop() = driver.stop()

    @Test
    fun aTabTapIsTrackedAndAnRxErrorReported() {
        driver.launch()
        driver.waitFor("the main screen") { driver.current is MainActivity }
        assertTrue(AnalyticsShadow.collecting)

        driver.current!!.findViewById<android.view.View>(R.id.menu_bets).performClick()
        driver.waitFor("the tracked tab") { "bottom_bets" in AnalyticsShadow.events }

        // One app start per test class: the crash report is checked on the same start.
        assertTrue(CrashlyticsShadow.collecting)

        val error = IllegalStateException("lost stream")
        Completable.error(error).subscribe()
        assertTrue(CrashlyticsShadow.reported.toString(), CrashlyticsShadow.reported.any { it.cause === error })
    }
}
