/*
 * Hosts the app's bottom-navigation shell: it binds the layout, ties one NavController to both the
 * bottom bar and the custom toolbar, and then, each time the activity reaches STARTED, collects
 * several flows (session, app events, product change, pop-over tickets, reality-check events) that
 * drive the My Bets badge and a set of dialogs. MainViewModel's menuSelection and last-transaction
 * events switch tabs and open transaction summaries. On a fresh creation it also counts launches
 * for the rating prompt and opens any deep link once resumed; later links arrive through
 * onNewIntent. navController and appBarConfiguration are assigned only in onCreate, so
 * onSupportNavigateUp, navigateTo and openDeeplink depend on onCreate having found the nav host.
 */
package com.belmenix.app.ui.activities

import account.AccountService
import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.util.MobileServices
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.withResumed
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import androidx.navigation.ui.setupWithNavController
import com.belmenix.app.BelmenixApp
import android.net.Uri
import android.content.Intent
import com.belmenix.app.entities.domain.AppAction
import com.belmenix.app.entities.domain.base.EventObserver
import com.belmenix.app.entities.domain.base.NavigationConfiguration
import com.belmenix.app.ui.widgets.BelmenixToolbar
import app.jalvedor.JalveDorManager
import app.databinding.MainNavBinding
import app.dialogs.ErrorDialogFragment
import app.dialogs.LastTransactionsDialogFragment
import app.dialogs.PopoverTicketDialogFragment
import app.dialogs.MessageDialogFragment
import app.data.repository.EventRepository
import app.deeplink2.DeeplinkHandler
import app.models.PopOverTicketModel
import com.belmenix.app.entities.dto.PopoverTicketDTO
import app.dialogs.TransactionSummaryDialog
import gr.belmenix.app.R
import java.lang.ref.WeakReference
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.launch
import listeners.NavigationItemSelectedListener
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import rating.RateThisApp
import rating.RateThisAppCancelListener
import rating.RateThisAppKeyListener
import rating.RateThisAppNegativeListener
import rating.RateThisAppNeutralListener
import rating.RateThisAppPositiveListener
import app.data.repository.PreferencesStore
import app.splash.ToolbarDestinationListener
import app.viewmodels.BetsViewModel
import app.viewmodels.LanguageSelectionViewModel
import app.viewmodels.LiveBetViewModel
import app.viewmodels.MainViewModel
import app.viewmodels.PreMatchesLoader

class MainActivity : BaseActivity() {

    lateinit var binding: MainNavBinding
    lateinit var navController: NavController
    private lateinit var appBarConfiguration: AppBarConfiguration

    /**
     * Yields null until onCreate assigns binding, so callers that run earlier get null instead of
     * an UninitializedPropertyAccessException from the lateinit field.
     */
    val toolbar: BelmenixToolbar? get() = if (::binding.isInitialized) binding.toolbar else null

    private val mainViewModel by viewModel<MainViewModel>()
    /**
     * A plain getter over the lazy delegate; every read returns the same activity-scoped instance,
     * created on first access.
     */
    val mainViewModelNonLazy: MainViewModel get() = mainViewModel

    private val accountService: AccountService by inject()
    val appService: JalveDorManager by inject()
    private val settingsService: PreferencesStore by inject()
    private val popOverTicketModel: PopOverTicketModel by inject()
    private val eventRepository: EventRepository by inject()

    /**
     * These four view models are used in this class only through the bare references near the end
     * of onCreate, which create them there.
     */
    private val settingsViewModel by viewModel<PreMatchesLoader>()

    private val loginViewModel by viewModel<LanguageSelectionViewModel>()
    val sessionViewModel by viewModel<LiveBetViewModel>()
    private val playerProtectionViewModel by viewModel<BetsViewModel>()

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast holds only if activity_main inflates to a MainNavBinding; any other binding
        // type throws ClassCastException here.
        binding = bindContentView(R.layout.activity_main) as MainNavBinding
        viewModel = mainViewModelNonLazy
        binding.refreshViews(mainViewModelNonLazy)
        binding.mainTimeoutOnLabel.visibility = View.GONE // Εξασφαλίζουμε ότι δεν εμφανίζεται η ετικέτα

        // Every step after this, including all observers and collectors, runs only when the nav
        // host fragment exists; navController and appBarConfiguration are assigned nowhere else.
        val navHostFragment = supportFragmentManager.findFragmentById(gr.belmenix.app.R.id.main_nav_host_fragment) as NavHostFragment? ?: return
        navController = navHostFragment.navController
        val b = binding
        val nv = b.bottomNavView
        // Remove any existing menu items
        b.bottomNavView.menu.clear()
        // Inflate the main navigation menu
        b.bottomNavView.inflateMenu(gr.belmenix.app.R.menu.main_nav_menu)
        val localNavController = navController
        // setupWithNavController installs its own item-selected listener and also a destination
        // listener that keeps the checked tab in sync; the next line replaces only the item
        // listener, so taps go through NavigationItemSelectedListener. Swapping the two lines
        // would let the library overwrite the custom listener.
        nv.setupWithNavController(localNavController)
        b.bottomNavView.setOnItemSelectedListener(NavigationItemSelectedListener(this))

        // Destinations in this set show no Up arrow in the toolbar, and onSupportNavigateUp reads
        // the same configuration.
        val topLevelDestinations = setOf(
            gr.belmenix.app.R.id.menu_home,
            gr.belmenix.app.R.id.menu_bets,
            gr.belmenix.app.R.id.menu_casino,
            gr.belmenix.app.R.id.menu_live,
            gr.belmenix.app.R.id.menu_my_bets,
        )

        // The lambda is the fallback used when the NavController cannot go up; returning false
        // makes navigateUp report the event as unhandled.
        appBarConfiguration = AppBarConfiguration(topLevelDestinations, drawerLayout = null) {
            // No fallback when navigating up is not possible
            false
        }
        // Set up the custom toolbar
        val customToolbar = b.toolbar
        val localNav = navController
        customToolbar.setNavController(localNav)
        // The same appBar Toolbar becomes the support action bar and is then tied to the
        // NavController, so its title and Up arrow follow each destination.
        setSupportActionBar(customToolbar.binding.appBar)
        customToolbar.binding.appBar.let { toolbar ->
            val localNavController2 = navController
            val configuration = appBarConfiguration
            toolbar.setupWithNavController(localNavController2, configuration)
        }

        // Observe destination changes to update the toolbar
        navController.addOnDestinationChangedListener(ToolbarDestinationListener(this, customToolbar))

        lifecycleScope.launch {
            // Collection starts each time the activity reaches STARTED and is cancelled when it
            // stops, so the badge is never touched while the activity is in the background.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                mainViewModelNonLazy.sessionFlow.collect { session ->
                    // Show the bet slip count, or else the open bets count, on the My Bets badge
                    val navView = binding.bottomNavView
                    val badge = navView.getOrCreateBadge(gr.belmenix.app.R.id.menu_my_bets)
                    // Bet slip count wins over open bets, e.g. jalveDorBetCount 3 and openBets 5
                    // gives 3 on green; 0 and 5 gives 5 on black; 0 and 0 gives 0, and that badge
                    // is removed just below.
                    badge.number = if (session.jalveDorBetCount != 0) {
                        session.jalveDorBetCount
                    } else if (session.openBets != 0) {
                        session.openBets
                    } else {
                        0
                    }
                    badge.backgroundColor = navView.resources.getColor(
                        if (session.jalveDorBetCount > 0) gr.belmenix.app.R.color.buttonGreen else gr.belmenix.app.R.color.black,
                        null
                    )
                    badge.badgeTextColor = navView.resources.getColor(gr.belmenix.app.R.color.white, null)
                    // getOrCreateBadge above has already created the badge, so when both counts
                    // are 0 it is created and immediately removed rather than left showing 0.
                    if (session.jalveDorBetCount == 0 && session.openBets == 0) {
                        navView.removeBadge(gr.belmenix.app.R.id.menu_my_bets)
                    }
                }
            }
        }
        binding.playerProtectionBar.visibility = View.GONE

        // The application's start checks: a disallowed location shows its own screen; a forced update opens the
        // app's store page.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                (application as BelmenixApp).events.collect { event ->
                    when (val action = event?.getContentIfNotHandled()) {
                        is AppAction.ShowLocationDisallowedScreen -> startActivity(
                            LocationDisallowedActivity.createIntent(this@MainActivity, action.disallowedReason)
                        )
                        is AppAction.ShowForcedUpdateScreen -> startActivity(
                            Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
                        )
                    }
                }
            }
        }

        // Navigates only when the requested id differs from the current one; setPopUpTo(it, true)
        // first pops any back-stack entry for that destination, inclusive, so repeated selections
        // of a tab do not stack copies of it.
        mainViewModelNonLazy.menuSelection.observe(this, EventObserver {
            val currentDestination = navController.currentDestination
            if (currentDestination != null && currentDestination.id != it) {
                navController.navigate(it, null, NavOptions.Builder().setPopUpTo(it, true).build())
            }
        })
        // While STARTED, every session emission triggers refresh(), in addition to the badge
        // collector above, which observes the same flow.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                mainViewModelNonLazy.sessionFlow.collect {
                    mainViewModelNonLazy.refresh()
                }
            }
        }
        mainViewModelNonLazy.lastTransactionsSweden.observe(this, EventObserver {
            // The path embeds the selected culture name, e.g. "en-GB" gives
            // "/en-GB/account/playerprotectionpage".
            val playerProtectionUrl = "/" + mainViewModelNonLazy.settingsRepository.selectedCultureName + "/account/playerprotectionpage"
            val transactionSummaryDialog = TransactionSummaryDialog()
            val args = Bundle()
            args.putParcelable("lastTransactions", it)
            args.putString("argPlayerProtectionUrl", playerProtectionUrl)
            transactionSummaryDialog.arguments = args
            transactionSummaryDialog.show(supportFragmentManager, "lastTransactionsDialog")
        })
        // The Spain variant uses a different dialog and passes only the transactions, with no
        // player-protection URL.
        mainViewModelNonLazy.lastTransactionsSpain.observe(this, EventObserver {
            val lastTransactionsDialogFragment = LastTransactionsDialogFragment()
            val args = Bundle()
            args.putParcelable("lastTransactions", it)
            lastTransactionsDialogFragment.arguments = args
            lastTransactionsDialogFragment.show(supportFragmentManager, "lastTransactionsDialogSpain")
        })
        // Track launches and show the rate dialog when due
        if (savedInstanceState == null) {
            val packageName: String = packageName
            // Builds whose package name contains ".debug" neither count launches nor show the
            // prompt.
            if (!packageName.contains(".debug")) {
                val sharedPrefs = "RateThisApp"
                val prefs = getSharedPreferences(sharedPrefs, Context.MODE_PRIVATE)
                val editor = prefs.edit()
                val date_firstLaunch = prefs.getLong("rta_install_date", 0)
                // On the first counted launch the install date comes from PackageManager's
                // firstInstallTime; if the lookup fails, the current time is stored instead.
                if (date_firstLaunch == 0L) {
                    var installDate = Date()
                    val packageManager = packageManager
                    try {
                        val packageInfo = packageManager.getPackageInfo(packageName, 0)
                        installDate = Date(packageInfo.firstInstallTime)
                    } catch (e: PackageManager.NameNotFoundException) {
                        e.printStackTrace()
                    }
                    editor.putLong("rta_install_date", installDate.time)
                    installDate.toString()
                }
                // apply() writes to disk in the background but updates the in-memory preferences
                // at once, so the reads that follow already see the incremented count and the
                // stored install date.
                editor.putInt("rta_launch_times", prefs.getInt("rta_launch_times", 0) + 1)
                editor.apply()
                RateThisApp.installDate = Date(prefs.getLong("rta_install_date", 0))
                RateThisApp.launchTimes = prefs.getInt("rta_launch_times", 0)
                RateThisApp.optOut = prefs.getBoolean("rta_opt_out", false)
                RateThisApp.askLaterDate = Date(prefs.getLong("rta_ask_later_date", 0))
                val prefs2 = getSharedPreferences("RateThisApp", MODE_PRIVATE)
                val installDate2 = prefs2.getLong("rta_install_date", 0)
                val installDateDate2 = Date(installDate2)
                installDateDate2.toString()
                prefs2.getInt("rta_launch_times", 0)
                val optout2 = prefs2.getBoolean("rta_opt_out", false)
                // Opted-out users never see the prompt. Once launches reach config.launchTimes it
                // always shows; before that it shows only when both the install date and the
                // ask-later date are at least installDays old. For example, with installDays 10,
                // an app installed 12 days ago with no ask-later date qualifies, while one
                // installed 3 days ago does not.
                var shouldShow: Boolean = if (!RateThisApp.optOut) {
                    if (RateThisApp.launchTimes < RateThisApp.config.launchTimes) {
                        val threshold = TimeUnit.DAYS.toMillis(RateThisApp.config.installDays.toLong())
                        !(Date().time - RateThisApp.installDate.time < threshold || Date().time - RateThisApp.askLaterDate.time < threshold)
                    } else true
                } else false
                if (shouldShow) {
                    val builder = AlertDialog.Builder(this)
                    // A dialog still held by the weak reference blocks a second one; the weak
                    // reference does not keep a dismissed dialog alive.
                    if (RateThisApp.dialogRef?.get() == null) {
                        val config = RateThisApp.config
                        // A config id of 0 selects the app's default rating string for that slot.
                        val title = if (config.titleId == 0) gr.belmenix.app.R.string.rta_dialog_title else config.titleId
                        val message = if (config.messageId == 0) gr.belmenix.app.R.string.rta_dialog_message else config.messageId
                        val cancel = if (config.cancelButtonId == 0) gr.belmenix.app.R.string.rta_dialog_cancel else config.cancelButtonId
                        val no = if (config.noButtonId == 0) gr.belmenix.app.R.string.rta_dialog_no else config.noButtonId
                        val yes = if (config.yesButtonId == 0) gr.belmenix.app.R.string.rta_dialog_ok else config.yesButtonId
                        builder.setTitle(title)
                        builder.setMessage(message)
                        builder.setCancelable(true)
                        builder.setPositiveButton(yes, RateThisAppPositiveListener(this))
                        builder.setNeutralButton(cancel, RateThisAppNeutralListener(this))
                        builder.setNegativeButton(no, RateThisAppNegativeListener(this))
                        builder.setOnCancelListener(RateThisAppCancelListener(this))
                        builder.setOnKeyListener(RateThisAppKeyListener())
                        val dialog = builder.create()
                        dialog.show()
                        RateThisApp.dialogRef = WeakReference(dialog)
                    }
                }
            }
        }
        // The runtime notification permission is requested only on Android 13 or later, only when
        // Google or Huawei mobile services are present, and only if it is not yet granted.
        if ((MobileServices.isGmsAvailable(this) || MobileServices.isHmsAvailable(this)) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(arrayOf(Manifest.permission.POST_NOTIFICATIONS), 80001)
        }
        // Create these view models together with the activity
        settingsViewModel
        // Reading each delegate resolves the view model in this activity's ViewModelStore, so it
        // is retained across configuration changes together with MainViewModel.
        loginViewModel
        sessionViewModel
        playerProtectionViewModel
        // The extra is removed after it is shown, so code that later reads this same intent does
        // not show the auto-logout message again.
        if (intent.hasExtra("EXTRA_COMING_FROM_AUTO_LOGOUT_MESSAGE")) {
            showMessage(intent.getStringExtra("EXTRA_COMING_FROM_AUTO_LOGOUT_MESSAGE") ?: "")
            intent.removeExtra("EXTRA_COMING_FROM_AUTO_LOGOUT_MESSAGE")
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Only true values open the dialog, and each true opens a new ErrorDialogFragment
                // under the same tag.
                accountService.productChanged.collect { showError ->
                    if (showError) {
                        ErrorDialogFragment().show(supportFragmentManager, "productChangedDialog")
                    }
                }
            }
        }
        // The server's pop-over messages, one dialog at a time: closing one removes it from the list and shows the next.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Only the head of the list is offered; collection restarts on every return to
                // STARTED, so showPopoverTicket must skip a ticket that is already on screen.
                popOverTicketModel.popoverTickets.collect { tickets -> showPopoverTicket(tickets.firstOrNull()) }
            }
        }
        // The reality check: when its time is up the message dialog shows; it pauses the timer and, on OK, clears it
        // for the next interval.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                eventRepository.events.collect { event ->
                    // The event is one shared object, pending until cleared: shown once, while no dialog shows it.
                    if (event == null || supportFragmentManager.findFragmentByTag("realityCheckDialog") != null) return@collect
                    // The dialog's tag is the one the check above looks up, which is what keeps it
                    // to a single instance.
                    MessageDialogFragment().apply {
                        arguments = Bundle().apply { putString("argMessage", this@MainActivity.getString(R.string.reality_check_label_message)) }
                    }.show(supportFragmentManager, "realityCheckDialog")
                }
            }
        }
        // Once resumed, so that the start's own tab selection (menuSelection) has been made and the link's screen
        // goes on top of it.
        if (savedInstanceState == null) intent.data?.let { uri -> lifecycleScope.launch { withResumed { openDeeplink(uri) } } }
    }

    /**
     * A link delivered to the running instance is opened at once, without the wait for resume that
     * onCreate uses; super.onNewIntent does not replace getIntent().
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        intent.data?.let(::openDeeplink)
    }

    /**
     * A belmenix:// link that DeeplinkEntryActivity handed over: tabs and their screens open here, the other screens
     * as their activities.
     */
    private fun openDeeplink(uri: Uri) = DeeplinkHandler.handleUri(uri, this) { action, args ->
        navController.navigate(action, args)
    }

    /**
     * Null means an empty list and shows nothing; a ticket whose id matches the dialog already
     * under this tag is skipped, and any other ticket gets a new dialog carrying it as a
     * parcelable argument.
     */
    private fun showPopoverTicket(ticket: PopoverTicketDTO?) {
        val shown = supportFragmentManager.findFragmentByTag("popoverTicketDialog") as PopoverTicketDialogFragment?
        if (ticket == null || shown?.popoverTicket?.id == ticket.id) return
        PopoverTicketDialogFragment().apply { arguments = Bundle().apply { putParcelable("ARG_POPOVER_TICKET", ticket) } }
            .show(supportFragmentManager, "popoverTicketDialog")
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // onPostCreate runs after onStart and any state restore, so the flag is set only once the
        // first start has completed, including when onCreate returned early.
        BelmenixApp.initialized = true
    }

    /**
     * Uses the same configuration as the toolbar, so on a top-level destination navigateUp falls
     * back to the lambda and returns false.
     */
    override fun onSupportNavigateUp(): Boolean {
        val localNavController = navController
        val localAppBarConfiguration = appBarConfiguration

        return NavigationUI.navigateUp(localNavController, localAppBarConfiguration)
    }

    /**
     * Navigates with the action id and the bundle that the NavigationConfiguration builds, without
     * any extra NavOptions.
     */
    override fun navigateTo(navigationConfiguration: NavigationConfiguration) {
        navController.navigate(navigationConfiguration.action, navigationConfiguration.createNavBundle())
    }
}
