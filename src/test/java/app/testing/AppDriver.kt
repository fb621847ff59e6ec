package app.testing

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import java.time.Duration
import androidx.test.core.app.ApplicationProvider
import org.koin.core.context.stopKoin
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.InitializationProvider
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.android.controller.ActivityController
import stubs.backend.BackendStandIn

/**
 * Runs the app the way Android does under Robolectric: the backend stand-in on 127.0.0.1 with the app's host
 * setting pointed at it, the Application from the manifest, then the launcher activity; activities that the app
 * starts are launched in turn. The test class must carry @LazyApplication(LazyLoad.ON), so that the host setting
 * is stored before the Application is created.
 */
class AppDriver(
    val backend: BackendStandIn = BackendStandIn(),
    rememberedUser: Pair<String, String>? = null,
    biometricLogin: Boolean = false,
    basicAuth: Pair<String, String>? = null,
    trackersOn: Boolean = false,
) {

    val baseUrl: String = backend.start()
    private val controllers = mutableListOf<ActivityController<out Activity>>()

    /** Intents the app started for other apps (a browser, the store), in order. */
    val outsideIntents = mutableListOf<Intent>()

    init {
        // Koin's context outlives a Robolectric application: a new process starts without one.
        stopKoin()
        HostSetting.store(baseUrl, backend.signalrUrl, rememberedUser = rememberedUser, biometricLogin = biometricLogin,
            basicAuth = basicAuth, trackersOn = trackersOn)
        // Frames fall due as the clock moves on, as on a device; by default each posted frame moves the clock itself,
        // so that an endless animation (a progress indicator) would never let the looper idle.
        ShadowChoreographer.setPaused(true)
    }

    val app: Application by lazy { ApplicationProvider.getApplicationContext() }

    /** The activity on top: the last launched one that is not finishing. */
    val current: Activity? get() = controllers.map { it.get() }.lastOrNull { !it.isFinishing && !it.isDestroyed }

    /** Launches the activity that the launcher would start. */
    fun launch(): Activity {
        // Robolectric runs no manifest provider; Android runs androidx.startup's at process start (it attaches the
        // process lifecycle that the application watches).
        Robolectric.setupContentProvider(InitializationProvider::class.java, app.packageName + ".androidx-startup")
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
            ?: error("the manifest declares no launcher activity")
        return launch(intent)
    }

    fun launch(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        val controller = Robolectric.buildActivity(type, intent).setup()
        controllers += controller
        return controller.get()
    }

    /** Runs the main looper and launches started activities until [done] holds, or fails after [timeoutMs]. */
    fun waitFor(what: String, timeoutMs: Long = 15_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            step()
            if (done()) return
            if (System.currentTimeMillis() > end) {
                throw AssertionError("timed out waiting for $what; screen: ${current?.let { ScreenText.of(it) }}; requests: ${backend.requests}")
            }
            Thread.sleep(20)
        }
    }

    /**
     * One turn: lets the main looper's clock follow real time (delayed work falls due as on a device), runs what is
     * due, takes finished activities down and launches activities that were started.
     */
    fun step() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        // Android takes a finished activity down; Robolectric leaves that to the test.
        controllers.filter { it.get().isFinishing && !it.get().isDestroyed }.forEach { it.pause().stop().destroy() }
        while (true) {
            val next = shadowOf(app).nextStartedActivity ?: break
            if (next.component?.packageName == app.packageName) launch(next) else outsideIntents += next
        }
        shadowOf(Looper.getMainLooper()).idle()
        current?.let { layOutCompose(it.window.decorView) }
    }

    /** Compose lays its content out when a frame is drawn, and Robolectric draws none: this does it as a frame would. */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun layOutCompose(view: View) {
        if (view is ViewRootForTest) view.measureAndLayoutForTest()
        if (view is ViewGroup) for (i in 0 until view.childCount) layOutCompose(view.getChildAt(i))
    }

    /**
     * The user leaves the app: the activities on screen are paused and stopped, and the process counts as in the
     * background once the process lifecycle says so (it waits a moment, so that a screen rotation doesn't count).
     */
    fun toBackground() {
        controllers.filter { it.get() == current }.forEach { it.pause().stop() }
        waitFor("the app in the background") {
            ProcessLifecycleOwner.get().lifecycle.currentState == Lifecycle.State.CREATED
        }
    }

    /** The user comes back: the activity left on top is started and resumed again. */
    fun toForeground() = controllers.filter { it.get() == current }.forEach { it.restart().resume() }

    /** Android hands the activity on top a new intent, as for a start that reuses it. */
    fun newIntent(intent: Intent) = controllers.last { it.get() == current }.newIntent(intent)

    fun screen(): List<String> = current?.let { ScreenText.of(it) } ?: emptyList()

    fun stop() {
        controllers.asReversed().forEach { runCatching { it.pause().stop().destroy() } }
        backend.stop()
        stopKoin()
    }
}
