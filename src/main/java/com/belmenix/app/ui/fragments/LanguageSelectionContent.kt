package com.belmenix.app.ui.fragments

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.event.LanguageEvent
import app.theme.CompactSpacing
import app.ui.dialog.BaseScreen

/**
 * The languages the backend offers, the chosen one marked; tapping one selects it.
 */
@Composable
fun LanguageSelectionContent(fragment: LanguageSelectionFragment) {
    val state by fragment.viewModel.viewState.collectAsStateWithLifecycle()
    val onEvent = LanguageSelectedHandler(fragment)
    BaseScreen(onViewEvent = onEvent, errorData = state.errorData, showLoading = state.isLoading) {
        LazyColumn(Modifier.fillMaxWidth()) {
            items(state.availableLanguages) { language ->
                Row(
                    Modifier.fillMaxWidth()
                        .clickable { onEvent(LanguageEvent.LanguageSelected(language)) }
                        .padding(CompactSpacing.spacingLarge),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    RadioButton(
                        selected = language.cultureName == state.selectedLanguage?.cultureName,
                        onClick = { onEvent(LanguageEvent.LanguageSelected(language)) },
                    )
                    Text(language.displayName)
                }
            }
        }
    }
}
