/*
 * Renders the change-password form from a PasswordChangeScreenState and reports every user edit
 * upward through onViewEvent as a SaveEvent. The birthday field cannot be typed into; it opens a
 * Material3 date picker, and the picked day is sent as SaveEvent.DataSubmitted. The three password
 * fields are controlled: they show the values in the state, and each keystroke only sends an
 * event. The state sends back the values, per-field error texts and whether the save button is
 * enabled. ChangePasswordScreen puts this content inside BaseScreen, which receives the state's
 * side effect and error data.
 */
package app.ui.compose

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDefaults
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.DisplayMode
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalTextInputService
import androidx.compose.ui.text.input.ImeAction
import androidx.navigation.NavController
import app.event.AppEvent
import app.event.SaveEvent
import app.ui.components.DecoratedTextField
import app.ui.components.IwLabelButton
import app.ui.components.IwTextButton
import app.ui.components.PasswordField
import app.ui.components.SessionBar
import app.ui.components.UserDataInfo
import app.ui.dialog.BaseScreen
import app.viewmodels.PasswordChangeViewModel.PasswordChangeScreenState
import gr.belmenix.app.R
import android.app.Activity
import app.theme.AppColors
import app.theme.CompactSpacing
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import app.util2.AppHelper.getStringResource

/**
 * Locally, only dialog visibility, the picker selection, scroll and focus are held; everything
 * else is read from state on each recomposition. The birthday text comes from datePickerState, not
 * from state.dateOfBirth. The picker state is remembered, so state.dateOfBirth only seeds it on
 * first composition, and later changes to it do not move the selection.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ChangePasswordContent(
    modifier: Modifier = Modifier,
    state: PasswordChangeScreenState,
    onViewEvent: (AppEvent) -> Unit
) {
    // Used only by the session bar's click handler, which finishes the hosting Activity.
    val context = LocalContext.current

    // With no stored date of birth, the picker starts with no selection and the displayed month
    // falls back to the current time.
    val datePickerState = rememberDatePickerState(
        initialSelectedDateMillis = state.dateOfBirth?.millis,
        initialDisplayedMonthMillis = state.dateOfBirth?.millis ?: DateTime().millis,
        yearRange = DatePickerDefaults.YearRange,
        initialDisplayMode = DisplayMode.Picker,
    )

    // Forward the date picked in the dialog to the view model
    val dataOfBirth = datePickerState.selectedDateMillis?.let {
        // The picker reports UTC midnight of the chosen day, so it is read in UTC.
        DateTime(it, DateTimeZone.UTC)
    }
    // Keyed on the selected date, so the effect runs again each time the selection changes.
    // Tapping a day in the picker changes the selection before OK or Cancel is pressed. On first
    // composition with a stored date of birth, that same date is sent once as well.
    LaunchedEffect(dataOfBirth) {
        // A null selection sends nothing, so the view model never receives an empty date from
        // here.
        dataOfBirth?.let { onViewEvent(SaveEvent.DataSubmitted(it)) }
    }

    // Saveable, so an open dialog stays open across configuration changes.
    var showDatePicker by rememberSaveable { mutableStateOf(false) }
    if (showDatePicker) {
        // OK, Cancel and an outside dismiss all just hide the dialog; the chosen date already
        // lives in datePickerState.
        DatePickerDialog(
            onDismissRequest = { showDatePicker = false },
            confirmButton = {
                IwTextButton(
                    text = getStringResource(R.string.general_label_ok),
                    onClick = { showDatePicker = false }
                )
            },
            dismissButton = {
                IwTextButton(
                    text = getStringResource(R.string.general_label_cancel),
                    onClick = { showDatePicker = false }
                )
            },
            colors = DatePickerDefaults.colors(containerColor = AppColors.primary),
        ) {
            DatePicker(
                state = datePickerState,
                colors = DatePickerDefaults.colors(
                    containerColor = AppColors.primary,
                    currentYearContentColor = AppColors.surface,
                    selectedYearContainerColor = AppColors.surface,
                    todayContentColor = AppColors.surface,
                    todayDateBorderColor = AppColors.surface,
                )
            )
        }
    }

    // Drives the scrollable modifier on the outer column; the inner column scrolls with its own
    // separate state.
    var scrollState = rememberScrollState()
    val source = remember { MutableInteractionSource() }
    // Becomes true while the birthday field is pressed and false again on release; the effect
    // below is keyed on it.
    val isPressed = source.collectIsPressedAsState()
    val focusManager = LocalFocusManager.current
    // Attached to the birthday field.
    val focusRequester = remember { FocusRequester() }

    // Pressing the birthday field clears the focus and opens the date picker
    LaunchedEffect(isPressed.value) {
        // Runs on the first composition and on every press and release, so focus is cleared even
        // when no dialog opens. Passing true forces the clear even if a focused child would refuse
        // it.
        focusManager.clearFocus(true)
        if (isPressed.value) {
            showDatePicker = true
        }
    }

    // The session bar sits above the inner scrolling column, so only the form below the bar
    // scrolls.
    Column(
        modifier = modifier
            .scrollable(
                scrollState,
                orientation = Orientation.Vertical
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // When the context is not an Activity, the click does nothing.
        SessionBar(
            modifier = Modifier
                .fillMaxWidth(1f),
            session = state.session,
            title = getStringResource(R.string.menu_item_change_password_title),
            onClick = {
                if (context is Activity) {
                    context.finish()
                }
            }
        )

        // Wraps the info label, the birthday field, three password fields and the save button.
        Column(
            modifier = Modifier
                .fillMaxWidth(1f)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Info label
            UserDataInfo(
                message = getStringResource(R.string.change_password_info_label_text)
            )

            Spacer(Modifier.height(CompactSpacing.large))

            // Without a text input service no keyboard opens for the birthday field
            CompositionLocalProvider(LocalTextInputService provides null) {
                // onValueChange ignores input, so the field only changes when the picker selection
                // changes. The date is printed in UTC, which keeps the picker's day: a pick of 7
                // March 1990 shows "07.03.1990". With no selection the value is null.
                DecoratedTextField(
                    onValueChange = {},
                    modifier = Modifier
                        .padding(horizontal = CompactSpacing.medium)
                        .focusRequester(focusRequester),
                    value = dataOfBirth?.toString("dd.MM.yyyy"),
                    label = getStringResource(R.string.change_password_placeholder_birthday),
                    trailingIcon = { Icon(Icons.Filled.DateRange, contentDescription = null) },
                    supportingText = state.changePasswordErrorState.errorDateOfBirth,
                    interactionSource = source,
                )
            }

            Spacer(Modifier.height(CompactSpacing.large))

            // Edits longer than 100 characters are dropped rather than cut short. For example,
            // pasting text that would make 101 characters sends no event, and the field keeps
            // showing state.password. The Next action moves focus to the field below.
            PasswordField(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .padding(horizontal = CompactSpacing.medium),
                label = getStringResource(R.string.change_password_placeholder_password),
                password = state.password,
                error = state.changePasswordErrorState.errorPassword,
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                keyboardActions = KeyboardActions(onNext = { focusManager.moveFocus(FocusDirection.Down) }),
                onValueChange = {
                    if (it.length <= 100) onViewEvent(SaveEvent.PasswordEntered(it))
                }
            )

            Spacer(Modifier.height(CompactSpacing.large))

            // The new password is reported as SaveEvent.PasswordVerified and is capped at 100
            // characters like the other fields.
            PasswordField(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .padding(horizontal = CompactSpacing.medium),
                label = getStringResource(R.string.change_password_placeholder_new_password),
                password = state.newPassword,
                error = state.changePasswordErrorState.errorPasswordNew,
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                keyboardActions = KeyboardActions(onNext = { focusManager.moveFocus(FocusDirection.Down) }),
                onValueChange = {
                    if (it.length <= 100) onViewEvent(SaveEvent.PasswordVerified(it))
                }
            )

            Spacer(Modifier.height(CompactSpacing.large))

            // Being the last field, it sets no keyboard options or Next action, so the keyboard
            // uses its default action here.
            PasswordField(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .padding(horizontal = CompactSpacing.medium),
                label = getStringResource(R.string.change_password_placeholder_confirm_password),
                password = state.newPasswordConfirmation,
                error = state.changePasswordErrorState.errorPasswordNewConfirmation,
                onValueChange = {
                    if (it.length <= 100) onViewEvent(SaveEvent.PasswordConfirmed(it))
                }
            )

            Spacer(Modifier.height(CompactSpacing.medium))

            // Enablement comes entirely from state.saveButtonEnabled. A click only sends
            // SaveEvent.Save, and validation results come back as the error texts shown under each
            // field.
            IwLabelButton(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .padding(horizontal = CompactSpacing.medium),
                text = getStringResource(R.string.change_password_button_save),
                isEnabled = state.saveButtonEnabled,
                onClick = {
                    onViewEvent(SaveEvent.Save)
                }
            )
        }
    }
}

/**
 * Public entry for the screen. BaseScreen gets state.sideEffect as navCommand and state.errorData,
 * and the same onViewEvent callback is passed to both BaseScreen and the content.
 */
@Composable
fun ChangePasswordScreen(
    navController: NavController,
    state: PasswordChangeScreenState,
    modifier: Modifier = Modifier,
    onViewEvent: (AppEvent) -> Unit = {},
) {
    BaseScreen(
        modifier = modifier,
        navCommand = state.sideEffect,
        onViewEvent = onViewEvent,
        errorData = state.errorData
    ) {
        // The content fills the whole area BaseScreen gives it, regardless of the modifier passed
        // to this screen.
        ChangePasswordContent(
            modifier = Modifier.fillMaxSize(),
            state = state,
            onViewEvent = onViewEvent
        )
    }
}
