/*
 * Serves as a base fragment that forwards loading, error and URL requests to its host activity
 * when the host is a BaseActivity. While resumed, it collects the viewModel's interaction and
 * error-screen flows. onResume starts both collectors and onPause cancels them, so they run only
 * between those callbacks. viewModel must be assigned before onResume for anything to be
 * collected, and errorBinding must be initialised before the error flow emits.
 */
package app.dialogs

import app.config.BaseUrlConfig
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.belmenix.app.entities.domain.base.RuntimeString
import com.belmenix.app.ui.activities.BaseActivity
import app.error.ErrorLogger
import app.databinding.ErrorFrameBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import app.logging.AppLog
import org.koin.android.ext.android.getKoin
import org.koin.core.qualifier.named
import app.data.repository.LoginTracker
import app.viewmodels.BaseViewModel
import kotlin.coroutines.CoroutineContext

abstract class BaseFragment : Fragment(), CoroutineScope, ErrorLogger {

    /**
     * Coroutines launched on this fragment as a scope run on the main thread.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main

    lateinit var errorBinding: ErrorFrameBinding

    private val baseUrlConfig by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<BaseUrlConfig>(named("baseUrl"))
    }

    private val loginTracker by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<LoginTracker>()
    }

    private var errorStateJob: Job? = null

    private var frameworkJob: Job? = null

    var viewModel: BaseViewModel? = null

    override fun showLoading() {
        (activity as? BaseActivity)?.showLoading()
    }

    override fun showError(message: String) {
        showErrorMessage(RuntimeString.create(message))
    }

    override fun hideLoading() {
        (activity as? BaseActivity)?.hideLoading()
    }

    override fun showErrorMessage(message: RuntimeString) {
        (activity as? BaseActivity)?.showErrorMessage(message)
    }

    override fun openUrl(url: String, title: String?, historyPush: Boolean, showError: Boolean, switchExternal: Boolean, awaitLogin: Boolean) {
        (activity as? BaseActivity)?.openUrl(
            url,
            title,
            historyPush,
            showError,
            switchExternal,
            awaitLogin
        )
    }

    /**
     * The jobs are cancelled and cleared here so that the next onResume starts fresh collectors
     * instead of stacking duplicates on the same flows.
     */
    override fun onPause() {
        super.onPause()
        frameworkJob?.cancel()
        errorStateJob?.cancel()
        frameworkJob = null
        errorStateJob = null
    }

    override fun onResume() {
        super.onResume()
        viewModel?.apply {
            // Error state is reset on every resume, before the collectors start.
            resetErrorState()

            frameworkJob = lifecycleScope.launchWhenStarted {
                interactionFlow.collect { event ->
                    val interaction = event.getContentIfNotHandled()
                    if (interaction != null) {
                        AppLog.debug("consume frameworkInteractions $interaction")
                        val hostActivity = activity
                        // An interaction is dropped when the host is not a BaseActivity.
                        if (hostActivity is BaseActivity) {
                            interaction(hostActivity)
                        }
                    }
                }
            }

            errorStateJob = lifecycleScope.launchWhenResumed {
                errorScreenFlow.collect { state ->
                    (activity as BaseActivity).showErrorScreen(errorBinding.includeRootError, state) {
                        // Dismissing the error screen clears it through the view model.
                        hideErrorScreen()
                    }
                }
            }
        }
    }
}
