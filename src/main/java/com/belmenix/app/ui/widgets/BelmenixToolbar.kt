package com.belmenix.app.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import app.data.repository.SessionRepository
import app.databinding.HeaderToolbarBinding
import app.databinding.HeaderToolbarBindingImpl
import app.event.SearchEvent
import gr.belmenix.app.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The app's header: burger menu, logo or title, search box, balance and the profile / login
 * button. Its views live in [binding]; the buttons navigate with the controller given by
 * [setNavController], and the session shown is the one of [SessionRepository].
 */
class BelmenixToolbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr), KoinComponent {

    /** Which balance the header shows. */
    enum class Mode { SPORT, CASINO, TOTAL }

    /** Which of the session's balances a text shows. */
    enum class CurrencyType { Sport, Casino, TOTAL }

    /**
     * What the header's buttons do.
     */
    interface JsBridge {
        fun onMenuClicked()
        fun onSearchClicked()
        fun onProfileClicked()
    }

    @JvmField
    val binding: HeaderToolbarBinding =
        HeaderToolbarBindingImpl(LayoutInflater.from(context).inflate(R.layout.header_toolbar, this, false).also { addView(it) })

    private val sessionRepository: SessionRepository by inject()

    private var navController: NavController? = null

    private var loggedIn = false

    private var sessionJob: Job? = null

    init {
        orientation = VERTICAL
        val callback = NavigatingCallback()
        binding.setToolbarCallback(callback)
        binding.menuImage.setOnClickListener { callback.onMenuClicked() }
        binding.searchImage.setOnClickListener { callback.onSearchClicked() }
        binding.profileImage.setOnClickListener { callback.onProfileClicked() }
        // What is typed into the search box goes to the search screen's view model, once one is bound.
        binding.searchInput.doAfterTextChanged {
            binding.mViewModel?.handleEvent(SearchEvent.OnSearchQueryChanged(it?.toString().orEmpty()))
        }
        binding.setMode(Mode.TOTAL)
    }

    /**
     * Sets the controller the header's buttons navigate with.
     */
    fun setNavController(navController: NavController) {
        this.navController = navController
    }

    /**
     * Shows [text] as the title in place of the logo.
     */
    fun setTitleText(text: CharSequence?) {
        binding.title.text = text
        binding.title.visibility = View.VISIBLE
        binding.logo.visibility = View.GONE
    }

    /**
     * On a screen with a back button the burger menu is hidden; without one it shows.
     */
    fun setBackButtonVisible(visible: Boolean) {
        binding.menuImage.visibility = if (visible) View.GONE else View.VISIBLE
    }

    /**
     * Casino screens get a dark header with light text, the others a light header with dark text.
     */
    fun setCasinoStyle(casino: Boolean) {
        val background = ContextCompat.getColor(context, if (casino) R.color.black else R.color.white)
        val text = ContextCompat.getColor(context, if (casino) R.color.white else R.color.black)
        binding.appBar.setBackgroundColor(background)
        binding.title.setTextColor(text)
        binding.userNameText.setTextColor(text)
        binding.balanceText.setTextColor(text)
    }

    /**
     * Follows the session while the host is started: logged-in users see their name and balance,
     * others the login button.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val owner = findViewTreeLifecycleOwner() ?: return
        sessionJob = owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                sessionRepository.getSessionFlow().collect { session ->
                    loggedIn = session.isAuthenticated
                    binding.setSession(session)
                    binding.setLoggedIn(session.isAuthenticated)
                    binding.setBalanceVisible(session.isAuthenticated)
                    binding.executePendingBindings()
                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        sessionJob?.cancel()
        sessionJob = null
        super.onDetachedFromWindow()
    }

    /**
     * Burger menu opens the account menu, search the search screen, and the profile button the
     * account menu when logged in or the login screen otherwise.
     */
    private inner class NavigatingCallback : JsBridge {
        override fun onMenuClicked() {
            navController?.navigate(R.id.settingsFragment)
        }

        override fun onSearchClicked() {
            navController?.navigate(R.id.searchFragment)
        }

        override fun onProfileClicked() {
            navController?.navigate(if (loggedIn) R.id.settingsFragment else R.id.loginFragment)
        }
    }
}
