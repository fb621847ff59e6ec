/*
 * With trackers on and the Crashlytics shadow installed, launches the app and checks that
 * collection is enabled. It then makes an error that no handler takes and asserts that the shadow
 * recorded it.
 */
package app.tracking

import app.testing.AppDriver
import com.belmenix.app.ui.activities.MainActivity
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
 * With the trackers switched on, an Rx error nobody handles reaches Crashlytics.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
@Config(shadows = [CrashlyticsShadow::class])
class CrashReportTest {

    private val driver = AppDriver(trackersOn = true)

    @After
    fun stop() = driver.stop()

    @Test
    fun anUnhandledRxErrorIsReported() {
        driver.launch()
        driver.waitFor("the main screen") { driver.current is MainActivity }
        assertTrue(CrashlyticsShadow.collecting)

        val error = IllegalStateException("lost stream")
        // With no onError given, RxJava hands the error to its global plugin handler, wrapped in
        // OnErrorNotImplementedException, and this happens synchronously.
        Completable.error(error).subscribe()
        // The recorded throwable is the wrapper, so the original error is matched by identity as
        // its cause; no wait is needed. The list is the failure message.
        assertTrue(CrashlyticsShadow.reported.toString(), CrashlyticsShadow.reported.any { it.cause === error })
    }
}
