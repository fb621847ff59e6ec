package com.belmenix.app.ui.activities

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.view.inputmethod.InputMethodManager
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ViewDataBinding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.navigation.fragment.NavHostFragment
import app.cache.UrlUtils
import app.config.BaseUrlConfig
import app.databinding.ErrorViewBinding
import app.databinding.MainActivityBinding
import app.error.ErrorData
import app.error.ErrorDialog
import app.event.SideEffectTriggered
import app.ui.nav.NavCommand
import app.viewmodels.BaseViewModel
import com.belmenix.app.entities.domain.ErrorScreenState
import com.belmenix.app.entities.domain.base.NavigationConfiguration
import com.belmenix.app.entities.domain.base.RuntimeString
import com.google.android.material.snackbar.Snackbar
import gr.belmenix.app.R
import org.koin.android.ext.android.get
import org.koin.core.qualifier.named

/**
 * Base of the app's activities: binds a data-binding layout as content, shows messages and
 * navigates within the activity's nav host.
 */
abstract class BaseActivity : AppCompatActivity() {

    /** The activity's screen view model, when it has one. */
    var viewModel: BaseViewModel? = null

    /**
     * Sets [layoutId] as content and returns its binding; activity_main is the one layout an
     * activity binds this way.
     */
    fun bindContentView(@LayoutRes layoutId: Int): ViewDataBinding {
        require(layoutId == R.layout.activity_main) { "No binding for layout $layoutId" }
        return MainActivityBinding(layoutInflater.inflate(layoutId, null).also { setContentView(it) })
    }

    /**
     * Shows [message] in a dialog the user closes with OK.
     */
    fun showMessage(message: String) {
        AlertDialog.Builder(this)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    /**
     * Shows the reason the user was logged out automatically.
     */
    fun showAutoLogoutMessage(message: String) {
        showMessage(message)
    }

    /**
     * Navigates the activity's nav host to the configured destination with its nav param; does
     * nothing in an activity without a nav host.
     */
    open fun navigateTo(navigationConfiguration: NavigationConfiguration) {
        val navHost = supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().firstOrNull() ?: return
        navHost.navController.navigate(navigationConfiguration.action, navigationConfiguration.createNavBundle())
    }

    /**
     * Called before the screen shows a new destination: the keyboard of the screen left is
     * closed.
     */
    open fun onNavigationDestinationChanged() {
        val focused = currentFocus ?: return
        val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(focused.windowToken, 0)
    }

    /**
     * Goes back as the system back button does.
     */
    fun goBack() {
        onBackPressedDispatcher.onBackPressed()
    }

    /** Spinner laid over the content while something loads; added on first use. */
    private var loadingView: ProgressBar? = null

    /**
     * Shows a spinner in the middle of the screen over the content.
     */
    fun showLoading() {
        val spinner = loadingView ?: ProgressBar(this).also {
            findViewById<ViewGroup>(android.R.id.content)
                .addView(it, FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
            loadingView = it
        }
        spinner.visibility = View.VISIBLE
    }

    /**
     * Hides the spinner of [showLoading].
     */
    fun hideLoading() {
        loadingView?.visibility = View.GONE
    }

    /**
     * Shows [message] in a snackbar at the bottom of the screen.
     */
    fun showErrorMessage(message: RuntimeString) {
        Snackbar.make(findViewById(android.R.id.content), message.unwrap(this), Snackbar.LENGTH_LONG).show()
    }

    /**
     * Opens [url], a full URL or a path on the web site: with [switchExternal] in the browser,
     * else in the app's web screen titled [title]. When nothing can open it, a general error is
     * shown if [showError]. [historyPush] and [awaitLogin] are accepted for callers that pass them;
     * the web screen opens at once either way.
     */
    fun openUrl(url: String, title: String?, historyPush: Boolean, showError: Boolean, switchExternal: Boolean, awaitLogin: Boolean) {
        val baseUrl = get<BaseUrlConfig>(named("baseUrl"))
        try {
            if (switchExternal) {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(UrlUtils.toAbsoluteUrl(baseUrl, url))))
            } else {
                val command = NavCommand.createWebView(baseUrl = baseUrl, url = url, title = title)
                startActivity(Intent(this, command.activity).putExtras(command.args))
            }
        } catch (e: ActivityNotFoundException) {
            if (showError) showErrorMessage(RuntimeString.create(R.string.general_error_label_desc))
        }
    }

    /**
     * Shows [state] in [errorView], the screen's included error view, or hides it when
     * [state].show is false. The error's button hides the screen with [onHide] and then calls
     * the retry function.
     */
    fun showErrorScreen(errorView: ErrorViewBinding, state: ErrorScreenState, onHide: () -> Unit) {
        val root = errorView.root
        root.visibility = if (state.show) View.VISIBLE else View.GONE
        if (!state.show) return
        val errorData = ErrorData(
            title = state.errorTitleString?.unwrap(this).orEmpty(),
            description = state.errorDescriptionString?.unwrap(this).orEmpty(),
            hasButton = state.hasButton,
            buttonActionTitle = state.buttonText?.unwrap(this).orEmpty(),
            retryFunction = state.retryFunction,
            actionEvent = SideEffectTriggered,
        )
        root.setContent {
            ErrorDialog(errorData, onViewEvent = {
                onHide()
                state.retryFunction?.invoke()
            }, modifier = Modifier.fillMaxSize())
        }
    }
}
