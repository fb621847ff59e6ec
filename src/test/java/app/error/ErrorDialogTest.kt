/*
 * Reads two of the app's strings through the application context and composes ErrorDialog with
 * them, with NavigateBack as the button's event. The onViewEvent callback collects every event
 * into a list. The test finds the title and clicks the button by their texts, then expects the
 * list to hold NavigateBack exactly once.
 */
package app.error

import android.content.Context
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.event.AppEvent
import app.event.NavigateBack
import gr.belmenix.app.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/**
 * The app's resources load under Robolectric and the app's own error dialog composes with them.
 */
@RunWith(RobolectricTestRunner::class)
class ErrorDialogTest {

    /**
     * The rule hosts the composition and provides setContent and the node finders.
     */
    @get:Rule
    val compose = createComposeRule()

    /** The application from the manifest started Koin; the next test's application starts it again. */
    @After
    fun stopApp() = stopKoin()

    @Test
    fun errorDialogShowsAppStringsAndHandsOnItsButtonEvent() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val title = context.getString(R.string.general_error_label_title)
        val reload = context.getString(R.string.general_error_button_reload)
        // Pins the English value of the title, which shows the app's resources were loaded and not
        // only their ids.
        assertEquals("Error", title)
        val events = mutableListOf<AppEvent>()

        compose.setContent {
            ErrorDialog(
                errorData = ErrorData(
                    title = title,
                    description = context.getString(R.string.general_error_label_desc),
                    hasButton = true,
                    buttonActionTitle = reload,
                    actionEvent = NavigateBack,
                ),
                onViewEvent = { events += it },
            )
        }

        compose.onNodeWithText(title).assertExists()
        // Finding the button by its text also shows that buttonActionTitle is what the button
        // displays.
        compose.onNodeWithText(reload).performClick()
        // Comparing the whole list fails on a missing event and on a repeated one alike.
        assertEquals(listOf<AppEvent>(NavigateBack), events)
    }
}
