package app.testing

import java.io.File
import org.robolectric.RuntimeEnvironment

/**
 * The app's host setting, as the debug menu stores it before it restarts the app: custom API and SignalR base
 * URLs, switched on, in the "sharedPrefs" preferences. Written to the app's data folder before the Application is
 * created (the test runs with @LazyApplication(LazyLoad.ON)), so the app reads it on start like after a restart.
 */
object HostSetting {

    fun store(baseUrl: String, signalrUrl: String = baseUrl) {
        val dir = File(RuntimeEnvironment.getTempDirectory().create("gr.belmenix.app-dataDir").toFile(), "shared_prefs")
        dir.mkdirs()
        File(dir, "sharedPrefs.xml").writeText(
            """
            <?xml version='1.0' encoding='utf-8' standalone='yes' ?>
            <map>
                <string name="custom_base_url">$baseUrl</string>
                <boolean name="custom_base_url_enabled" value="true" />
                <string name="custom_signalr_base_url">$signalrUrl</string>
                <boolean name="custom_signalr_base_url_enabled" value="true" />
            </map>
            """.trimIndent()
        )
    }
}
