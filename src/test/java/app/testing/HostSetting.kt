package app.testing

import app.util.Tracker
import java.io.File
import org.robolectric.RuntimeEnvironment

/**
 * What the app has stored before it starts, written to its data folder before the Application is created (the test
 * runs with @LazyApplication(LazyLoad.ON)), so the app reads it on start like after a restart: the host setting as
 * the debug menu stores it (custom API and SignalR base URLs, switched on, in "sharedPrefs"), and optionally a user
 * remembered at an earlier log-in (name and password in "encryptedSharedPrefs", remember-me in "sharedPrefs"), who
 * may also have chosen to log in with biometrics, and optionally the debug menu's basic auth for the web site (user
 * and password, switched on) and its trackers switched on.
 */
object HostSetting {

    fun store(
        baseUrl: String,
        signalrUrl: String = baseUrl,
        rememberedUser: Pair<String, String>? = null,
        biometricLogin: Boolean = false,
        basicAuth: Pair<String, String>? = null,
        trackersOn: Boolean = false,
    ) {
        val dir = File(RuntimeEnvironment.getTempDirectory().create("gr.belmenix.app-dataDir").toFile(), "shared_prefs")
        dir.mkdirs()
        write(File(dir, "sharedPrefs.xml"), """
            <string name="custom_base_url">$baseUrl</string>
            <boolean name="custom_base_url_enabled" value="true" />
            <string name="custom_signalr_base_url">$signalrUrl</string>
            <boolean name="custom_signalr_base_url_enabled" value="true" />
            """ + (if (rememberedUser != null) """<boolean name="login_store" value="true" />""" else "") +
            (if (biometricLogin) """<boolean name="login_biometric" value="true" />""" else "") +
            (basicAuth?.let { """<string name="basic_auth_header">{"user":"${it.first}","pw":"${it.second}","active":true}</string>""" } ?: "") +
            (if (trackersOn) Tracker.values().joinToString("") { """<boolean name="${it.name}" value="true" />""" } else ""))
        if (rememberedUser != null) {
            write(File(dir, "encryptedSharedPrefs.xml"), """
                <string name="login_user">${rememberedUser.first}</string>
                <string name="login_password">${rememberedUser.second}</string>
                """)
        }
    }

    private fun write(file: File, entries: String) =
        file.writeText("<?xml version='1.0' encoding='utf-8' standalone='yes' ?>\n<map>\n${entries.trimIndent()}\n</map>\n")
}
