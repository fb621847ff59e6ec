package com.belmenix.app.ui.activities

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.theme.AdaptiveThemeContent
import app.viewmodels.AccountTransactionViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Shows the account overview: the user's transactions grouped by day, newest first. The screen
 * reloads them each time it resumes.
 */
class TransactionSummaryActivity : ComponentActivity() {

    /** Lazy so that the event handler reaches the same view model through `viewModel.value`. */
    val viewModel: Lazy<AccountTransactionViewModel> = viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            val state = viewModel.value.uiState.collectAsStateWithLifecycle()

            AdaptiveThemeContent {
                TransactionSummaryScreenContent(
                    state = state,
                    activity = this,
                )
            }
        }
    }
}
