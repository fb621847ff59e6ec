package com.belmenix.app.ui.fragments

import android.content.Intent
import android.content.res.Configuration
import app.event.AppEvent
import app.event.LanguageEvent
import app.locale.LocaleHolder
import com.belmenix.app.ui.activities.MainActivity

/**
 * Hands a chosen language to the view model, applies its locale to the app's resources and starts the main screen
 * anew, so that its pages load with the new culture. Other events of the screen (its error dialog) go nowhere.
 */
internal class LanguageSelectedHandler(
    private val fragment: LanguageSelectionFragment,
) : (AppEvent) -> Unit {
    override fun invoke(event: AppEvent) {
        if (event !is LanguageEvent.LanguageSelected) return
        fragment.viewModel.onEvent(event)
        val context = fragment.requireContext().applicationContext
        val configuration = Configuration(context.resources.configuration).apply { setLocale(LocaleHolder.locale) }
        context.resources.updateConfiguration(configuration, context.resources.displayMetrics)
        fragment.startActivity(
            Intent(context, MainActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        )
    }
}
