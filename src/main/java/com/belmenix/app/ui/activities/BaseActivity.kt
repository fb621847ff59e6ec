package com.belmenix.app.ui.activities

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.navigation.fragment.NavHostFragment
import app.viewmodels.BaseViewModel
import com.belmenix.app.entities.domain.base.NavigationConfiguration

/**
 * Base of the app's activities: binds a data-binding layout as content, shows messages and
 * navigates within the activity's nav host.
 */
abstract class BaseActivity : AppCompatActivity() {

    /** The activity's screen view model, when it has one. */
    var viewModel: BaseViewModel? = null

    /**
     * Sets [layoutId] as content and returns its binding.
     */
    fun bindContentView(@LayoutRes layoutId: Int): ViewDataBinding =
        DataBindingUtil.setContentView(this, layoutId)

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
}
