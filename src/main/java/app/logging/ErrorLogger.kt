package app.logging

import android.content.Intent
import androidx.fragment.app.Fragment
import app.config.BaseUrlConfig
import app.ui.nav.NavCommand
import com.belmenix.app.ui.activities.BaseActivity
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.qualifier.named

/**
 * Opens pages of the app's web site outside the screen that asks for them.
 */
object ErrorLogger : KoinComponent {

    /**
     * Opens [urlValue], a full URL or a path on the web site, in the app's web screen over
     * [baseActivity]; the web screen's result comes back to it with [requestCode].
     */
    fun openExternalUrl(baseActivity: BaseActivity, urlValue: String, requestCode: Int) {
        val command = NavCommand.createWebView(baseUrl = get<BaseUrlConfig>(named("baseUrl")), url = urlValue)
        baseActivity.startActivityForResult(Intent(baseActivity, command.activity).putExtras(command.args), requestCode)
    }

    /**
     * Opens [link], a full URL or a path on the web site, in the app's web screen over [fragment].
     */
    fun handleLink(fragment: Fragment, link: String) {
        val command = NavCommand.createWebView(baseUrl = get<BaseUrlConfig>(named("baseUrl")), url = link)
        fragment.startActivity(Intent(fragment.requireContext(), command.activity).putExtras(command.args))
    }
}
