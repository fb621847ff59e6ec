/*
 * Builds the user data form in Jetpack Compose. UserDataScreen wraps the form in BaseScreen under
 * a session bar, and UserDataScreenContent lays out the personal, address and contact fields from
 * a ScreenState. Data flows one way: each field shows a value from state.dataState and its error
 * from state.errorDataState. Input goes back only as ProfileEvent values passed to onViewEvent,
 * and the field changes only when a new state comes in. The post code is the exception: it is held
 * in a local buffer and reported on focus loss, on clear or just before Save. Keyboard Next moves
 * focus in a fixed order set by focus requesters.
 */
package app.ui.demo

import android.app.Activity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.ImeAction
import androidx.navigation.NavController
import app.event.ProfileEvent
import app.event.AppEvent
import app.viewmodels.UserDataViewModel.UserDataScreenState as ScreenState
import app.theme.Dimensions
import app.util2.AppHelper
import app.ui.components.DecoratedTextField
import app.ui.components.DropdownField
import app.ui.components.IwSaveButton
import app.ui.components.NoteButton
import app.ui.components.TitleBar
import app.ui.components.SessionBar
import app.ui.components.UserDataInfo
import app.ui.dialog.BaseScreen
import kotlinx.collections.immutable.toImmutableList
import gr.belmenix.app.R

/**
 * The state supplies the form data plus the navigation command, error data and loading flag handed
 * to BaseScreen. onViewEvent defaults to NoOpViewEventHandler, so a caller that passes no handler
 * drops every event.
 */
@Composable
fun UserDataScreen(
    navController: NavController?,
    state: ScreenState,
    modifier: Modifier = Modifier,
    onViewEvent: (AppEvent) -> Unit = NoOpViewEventHandler,
) {
    BaseScreen(
        onViewEvent = onViewEvent,
        modifier = modifier,
        navCommand = state.sideEffect,
        errorData = state.errorData,
        showLoading = state.isLoading,
    ) {
        // Read here because the click lambda below runs outside composition and cannot read
        // LocalContext itself.
        val context = LocalContext.current
        Column(modifier = Modifier.fillMaxSize()) {
            // Clicking the bar finishes the hosting Activity; the safe cast makes the click do
            // nothing when the context is not an Activity.
            SessionBar(
                state.session,
                title = AppHelper.getStringResource(R.string.menu_item_userdata_title),
                onClick = { (context as? Activity)?.finish() }
            )
            // The content fills the height that the column has left below the session bar.
            UserDataScreenContent(
                modifier = Modifier.fillMaxSize(),
                state = state,
                onViewEvent = onViewEvent
            )
        }
    }
}

/**
 * Form body. Every change except the post code goes to onViewEvent at once. The post code is sent
 * when its field loses focus or is cleared, and before a save.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun UserDataScreenContent(
    modifier: Modifier = Modifier,
    state: ScreenState,
    onViewEvent: (AppEvent) -> Unit,
) {
    // Used by the Next keyboard actions, which move focus in the order set by the focusRequester
    // and focusProperties modifiers below.
    val focusManager = LocalFocusManager.current
    // remember creates the four requesters once and keeps them across recompositions. New
    // instances on each pass would not match the ones already attached to the fields.
    val (postCodeFocus, cityFocus, emailFocus, phoneFocus) = remember { FocusRequester.createRefs() }

    // The whole form scrolls vertically, so fields below the screen edge stay reachable.
    Column(modifier = modifier.verticalScroll(rememberScrollState())) {
        // The info banner sits outside the padded column, so it spans the full width; its button
        // sends OpenContactCenter.
        UserDataInfo(
            message = AppHelper.getStringResource(R.string.userdata_info_label_text),
            note = NoteButton(
                text = AppHelper.getStringResource(R.string.userdata_info_button_contact_center),
                enabled = true,
                onClick = { onViewEvent(ProfileEvent.OpenContactCenter) }
            )
        )

        // padding separates sections and insets the column horizontally, while fieldSpacing
        // separates the fields inside the personal data section.
        val spacing = Dimensions.CompactSpacing
        val padding = spacing.medium
        val fieldSpacing = spacing.small

        // Everything from here down shares the horizontal inset, unlike the banner above.
        Column(Modifier.fillMaxWidth().padding(horizontal = padding)) {
            Spacer(Modifier.height(padding))
            TitleBar(label = AppHelper.getStringResource(R.string.userdata_label_personal_data))
            Spacer(Modifier.height(padding))
            // Country is shown from state, but its change callback discards input, so the field
            // keeps showing state.dataState.country whatever is typed.
            DecoratedTextField(
                onValueChange = NoOpStringCallbackOne,
                readOnly = false, modifier = Modifier.fillMaxWidth(),
                value = state.dataState.country,
                supportingText = state.errorDataState.errorCountry,
                placeholder = AppHelper.getStringResource(R.string.userdata_placeholder_country),
            )
            Spacer(Modifier.height(fieldSpacing))
            // Title works like country: the callback drops input and the value always comes from
            // state.dataState.title.
            DecoratedTextField(
                onValueChange = NoOpStringCallbackTwo,
                readOnly = false, modifier = Modifier.fillMaxWidth(),
                value = state.dataState.title,
                supportingText = state.errorDataState.errorTitle,
                placeholder = AppHelper.getStringResource(R.string.userdata_placeholder_title),
            )
            Spacer(Modifier.height(fieldSpacing))
            // Each keystroke sends FirstNameChanged with the full text, and the clear icon sends
            // an empty string. The field shows the new text only after the state comes back with
            // it.
            DecoratedTextField(
                onValueChange = { onViewEvent(ProfileEvent.FirstNameChanged(it)) },
                readOnly = false, modifier = Modifier.fillMaxWidth(),
                value = state.dataState.firstName,
                supportingText = state.errorDataState.errorFirstName,
                placeholder = AppHelper.getStringResource(R.string.userdata_placeholder_firstname),
                trailingIcon = {
                    IconButton(onClick = { onViewEvent(ProfileEvent.FirstNameChanged("")) }) {
                        Icon(imageVector = Icons.Filled.Clear, contentDescription = null)
                    }
                },
            )
            Spacer(Modifier.height(fieldSpacing))
            // The last name follows the same send-every-change pattern as the first name.
            DecoratedTextField(
                onValueChange = { onViewEvent(ProfileEvent.LastNameChanged(it)) },
                readOnly = false, modifier = Modifier.fillMaxWidth(),
                value = state.dataState.lastName,
                supportingText = state.errorDataState.errorLastName,
                placeholder = AppHelper.getStringResource(R.string.userdata_placeholder_lastname),
                trailingIcon = {
                    IconButton(onClick = { onViewEvent(ProfileEvent.LastNameChanged("")) }) {
                        Icon(imageVector = Icons.Filled.Clear, contentDescription = null)
                    }
                },
            )

            Spacer(Modifier.height(padding))
            TitleBar(label = AppHelper.getStringResource(R.string.userdata_label_address))

            Spacer(Modifier.height(padding))
            // Street uses the same pattern and adds an IME Next action that moves focus to the
            // next focusable field in layout order.
            DecoratedTextField(
                onValueChange = { onViewEvent(ProfileEvent.StreetChanged(it)) }, modifier = Modifier.fillMaxWidth(),
                value = state.dataState.street,
                supportingText = state.errorDataState.errorStreet,
                placeholder = AppHelper.getStringResource(R.string.userdata_placeholder_street),
                trailingIcon = {
                    IconButton(onClick = { onViewEvent(ProfileEvent.StreetChanged("")) }) {
                        Icon(imageVector = Icons.Filled.Clear, contentDescription = null)
                    }
                },
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                keyboardActions = KeyboardActions(onNext = { focusManager.moveFocus(FocusDirection.Next) }),
            )
            Spacer(Modifier.height(padding))

            // Tells whether the post code field currently holds focus. Both the focus listener and
            // the Save handler read it to decide whether the buffer may hold text the view model
            // has not seen.
            val wasFocused = remember { mutableStateOf(false) }
            // Local buffer for the post code. Typing updates only this value, and the view model
            // sees it when focus leaves the field or when Save is tapped.
            var postCodeData by remember {
                // Starts empty and stays empty until the effect below copies in the state's post
                // code after the first composition.
                mutableStateOf<String>("")
            }
            // Overwrites the buffer each time the view model's post code changes, for example when
            // data loads. If a reported code leaves the key equal, the effect does not run again
            // and the typed text stays.
            LaunchedEffect(
                key1 = state.dataState.postCode, block = {
                    postCodeData = state.dataState.postCode
                }
            )

            // The post code takes a third of the row, and the city takes what remains after the
            // spacer. In a 300 dp row with a 16 dp spacer, the post code gets 99 dp and the city
            // 185 dp. The clear icon empties the buffer and reports the empty code at once,
            // without waiting for focus loss.
            Row(modifier = Modifier.fillMaxWidth()) {
                // Typed post code is reported once the field loses focus or Save is tapped.
                DecoratedTextField(
                    onValueChange = { postCodeData = it },
                    modifier = Modifier.fillMaxWidth(0.33f)
                        .onFocusChanged { focusState ->
                            if (wasFocused.value && !focusState.isFocused) onViewEvent(ProfileEvent.PostcodeChanged(postCodeData))
                            // Stored after the check so that the check compares against the
                            // previous focus. The first callback arrives unfocused while
                            // wasFocused is still false, so nothing is sent before the user has
                            // focused the field.
                            wasFocused.value = focusState.isFocused
                        }
                        .focusRequester(postCodeFocus)
                        .focusProperties {
                            // When the city is a dropdown it carries no cityFocus requester, so
                            // Next from the post code jumps to the email field; otherwise it goes
                            // to the city text field.
                            next = if (state.dataState.regionSelectionRequired) emailFocus else cityFocus
                        },
                    value = postCodeData,
                    supportingText = state.errorDataState.errorPostCode,
                    placeholder = AppHelper.getStringResource(R.string.userdata_placeholder_post_code),
                    trailingIcon = {
                        IconButton(onClick = { postCodeData = ""; onViewEvent(ProfileEvent.PostcodeChanged("")) }) {
                            Icon(imageVector = Icons.Filled.Clear, contentDescription = null)
                        }
                    },
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                    keyboardActions = KeyboardActions(onNext = { focusManager.moveFocus(FocusDirection.Next) }),
                )
                Spacer(Modifier.width(padding))

                // The city input depends on regionSelectionRequired: either a dropdown over
                // state.dataState.cityData or a free text field with a clear icon.
                if (state.dataState.regionSelectionRequired) {
                    // Picking an entry sends CityChanged with that value. The post code's Next
                    // target skips this dropdown.
                    DropdownField(
                        modifier = Modifier.fillMaxWidth(),
                        value = state.dataState.city,
                        label = AppHelper.getStringResource(R.string.userdata_placeholder_city),
                        dropdownValues = state.dataState.cityData.toImmutableList(),
                        supportingText = state.errorDataState.errorCity,
                        onValueSelected = { onViewEvent(ProfileEvent.CityChanged(it)) }
                    )
                } else {
                    // The free text city sends every keystroke as CityChanged and is the target of
                    // the post code's Next.
                    DecoratedTextField(
                        onValueChange = { onViewEvent(ProfileEvent.CityChanged(it)) },
                        modifier = Modifier.fillMaxWidth().focusRequester(cityFocus),
                        value = state.dataState.city,
                        supportingText = state.errorDataState.errorCity,
                        placeholder = AppHelper.getStringResource(R.string.userdata_placeholder_city),
                        trailingIcon = {
                            IconButton(onClick = { onViewEvent(ProfileEvent.CityChanged("")) }) {
                                Icon(imageVector = Icons.Filled.Clear, contentDescription = null)
                            }
                        },
                        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                        keyboardActions = KeyboardActions(onNext = { focusManager.moveFocus(FocusDirection.Next) }),
                    )
                }
            }

            Spacer(Modifier.height(padding))

            // The region picker appears only when region selection is required; a null
            // selectedRegion is shown as an empty value.
            if (state.dataState.regionSelectionRequired) {
                DropdownField(
                    modifier = Modifier.fillMaxWidth(),
                    value = state.dataState.selectedRegion ?: "",
                    label = AppHelper.getStringResource(R.string.userdata_placeholder_state),
                    dropdownValues = state.dataState.regionData.toImmutableList(),
                    supportingText = state.errorDataState.errorRegion,
                    onValueSelected = { onViewEvent(ProfileEvent.RegionChanged(it)) },
                )
            }

            Spacer(Modifier.height(padding))
            TitleBar(label = AppHelper.getStringResource(R.string.userdata_label_contact_data))

            Spacer(Modifier.height(padding))
            // Email's next target is phoneFocus, so Next skips the dialing code dropdown and lands
            // on the phone number.
            DecoratedTextField(
                onValueChange = { onViewEvent(ProfileEvent.EmailChanged(it)) },
                modifier = Modifier.fillMaxWidth().focusRequester(emailFocus)
                    .focusProperties { next = phoneFocus },
                value = state.dataState.email,
                supportingText = state.errorDataState.errorEmail,
                placeholder = AppHelper.getStringResource(R.string.userdata_placeholder_email),
                trailingIcon = {
                    IconButton(onClick = { onViewEvent(ProfileEvent.EmailChanged("")) }) {
                        Icon(imageVector = Icons.Filled.Clear, contentDescription = null)
                    }
                },
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
                keyboardActions = KeyboardActions(onNext = { focusManager.moveFocus(FocusDirection.Next) }),
            )
            Spacer(Modifier.height(padding))

            Row(Modifier.fillMaxWidth()) {
                // The dialing code is picked from state.dataState.dialingCodeItems, and each
                // selection is sent at once as DialingCodeChanged.
                DropdownField(
                    modifier = Modifier.fillMaxWidth(0.33f),
                    value = state.dataState.dialingCode,
                    label = AppHelper.getStringResource(R.string.userdata_placeholder_dialing_code),
                    dropdownValues = state.dataState.dialingCodeItems.toImmutableList(),
                    supportingText = state.errorDataState.errorDialingCode,
                    onValueSelected = { onViewEvent(ProfileEvent.DialingCodeChanged(it)) }
                )
                Spacer(Modifier.width(padding))
                // The phone number is the Next target of the email field, and its edits go out at
                // once as PhoneNumberChanged.
                DecoratedTextField(
                    onValueChange = { onViewEvent(ProfileEvent.PhoneNumberChanged(it)) }, modifier = Modifier.fillMaxWidth().focusRequester(phoneFocus),
                    value = state.dataState.mobileNumber,
                    supportingText = state.errorDataState.errorMobileNumber,
                    placeholder = AppHelper.getStringResource(R.string.userdata_placeholder_phone_number),
                )
            }
            Spacer(Modifier.height(padding))
            // Save is enabled only while state.dataState.inputValid is true. If the post code
            // field still has focus, no focus loss has reported its buffer yet, so the handler
            // sends PostcodeChanged first. The view model then gets the latest code before it
            // handles Save.
            IwSaveButton(
                text = AppHelper.getStringResource(R.string.userdata_button_save),
                isEnabled = state.dataState.inputValid,
                modifier = Modifier.fillMaxWidth(),
                onClick = {
                    if (wasFocused.value) onViewEvent(ProfileEvent.PostcodeChanged(postCodeData))
                    onViewEvent(ProfileEvent.Save)
                },
            )
        }
    }
}
