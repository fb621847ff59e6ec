/*
 * Builds a Jetpack Compose debug screen from a view state passed in by the caller, and reports
 * user actions back as DebugSettingsEffect values through one callback. DebugMenuScreen lays out
 * its sections in a scrollable Scaffold column: raw debug info, host settings, tracker switches,
 * Firebase and Huawei push tokens, and advertising IDs. Most sections hold no state and pass
 * switch or button events straight up. HostSettingsSection instead keeps editable local copies of
 * its settings and emits a new HostSettings only when Save is pressed. Copying a token also sets a
 * local DebugMessage, which a LaunchedEffect shows once in the snackbar and then clears.
 */
package app.ui.debugmenu

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.models.AdIdFetcher.AdIdsHolder
import app.ui.state.RequiredFieldState
import app.ui.state.SignalrUrlState
import app.ui.state.UrlState
import app.theme.CardBackgroundColor
import app.theme.LocalSpacing
import app.util.DebugMessage
import app.util.Tracker
import app.viewmodels.DebugSettingsViewModel.DebugSettingsEffect
import app.viewmodels.DebugSettingsViewModel.DebugSettingsViewState
import app.viewmodels.DebugSettingsViewModel.HostSettings
import app.viewmodels.DebugSettingsViewModel.TokenState
import app.viewmodels.DebugSettingsViewModel.TrackingsEnabled
import com.belmenix.app.entities.domain.BasicAuthHeader

//
// Ad IDs Section
//
@Composable
fun AdIdsSection(adIdsHolder: AdIdsHolder, modifier: Modifier = Modifier) {
    // Each ID is nullable, and a null shows the literal text NOT AVAILABLE. Each
    // SelectionContainer lets the user select and copy the value shown in it.
    Column(modifier) {
        Text("GAID", Modifier.padding(top = 8.dp), style = MaterialTheme.typography.headlineSmall)
        SelectionContainer {
            Text(adIdsHolder.gaid ?: "NOT AVAILABLE", style = MaterialTheme.typography.bodyMedium)
        }
        Text("OAID", Modifier.padding(top = 8.dp), style = MaterialTheme.typography.headlineSmall)
        SelectionContainer {
            Text(adIdsHolder.oaid ?: "NOT AVAILABLE", style = MaterialTheme.typography.bodyMedium)
        }
        Text("FireID", Modifier.padding(top = 8.dp), style = MaterialTheme.typography.headlineSmall)
        SelectionContainer {
            Text(adIdsHolder.amazonAdId ?: "NOT AVAILABLE", style = MaterialTheme.typography.bodyMedium)
        }
    }
}

//
// Host Settings Section
//
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HostSettingsSection(hostSettings: HostSettings,
                        saveAndRestartApp: (HostSettings)->Unit,
                        modifier: Modifier = Modifier) {

    // Every remember here is keyed on hostSettings, so when the caller passes a HostSettings that
    // is not equal to the previous one, all local edits are thrown away and rebuilt from the new
    // value. Until Save is pressed, edits live only in this composition.
    val customUrlState = remember(hostSettings) { UrlState(hostSettings.customUrl) }
    var useCustomUrl by remember(hostSettings) { mutableStateOf(hostSettings.useCustomUrl) }
    var timeOutApiRequests by remember(hostSettings) { mutableStateOf(hostSettings.timeOutAPIRequests) }
    val customSignalrUrlState = remember(hostSettings) { SignalrUrlState(hostSettings.customSignalrUrl) }
    var useCustomSignalrUrl by remember(hostSettings) { mutableStateOf(hostSettings.useCustomSignalrUrl) }
    val basicAuthHeader = hostSettings.basicAuthHeader
    // The credential states are keyed on basicAuthHeader rather than hostSettings, so they reset
    // only when that header changes, not when another host field changes.
    val userState = remember(basicAuthHeader) { RequiredFieldState(basicAuthHeader.user) }
    val pwState = remember(basicAuthHeader) { RequiredFieldState(basicAuthHeader.pw) }
    var basicAuthActive by remember(basicAuthHeader) { mutableStateOf(basicAuthHeader.active) }

    Column(modifier = modifier) {
        Text("Host Settings", modifier = Modifier.padding(top = 12.dp), style = MaterialTheme.typography.headlineSmall)
        Spacer(Modifier.height(LocalSpacing.current.medium))
        Card(
            modifier = Modifier.fillMaxWidth(),
            colors = CardDefaults.cardColors(containerColor = CardBackgroundColor),
            elevation = CardDefaults.cardElevation(defaultElevation = 10.dp)
        ) {
            // Turning the switch off only disables the field. The typed text stays in
            // customUrlState, so turning it back on restores the earlier entry.
            TextField(
                value = customUrlState.text,
                onValueChange = { customUrlState.text = it },
                modifier = Modifier.fillMaxWidth().padding(LocalSpacing.current.medium),
                enabled = useCustomUrl,
                label = { Text("Custom Url") },
                placeholder = { Text("Url") },
                isError = !customUrlState.isValid,
                keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Uri, imeAction = ImeAction.Done)
            )
            Row(
                Modifier.padding(horizontal = LocalSpacing.current.medium),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The label takes 85% of the row width, which leaves the rest of the row for the
                // Switch.
                Text("Use Custom Url", Modifier.padding(end = 8.dp).fillMaxWidth(0.85f))
                Switch(useCustomUrl, { useCustomUrl = it })
            }
            Row(
                Modifier.padding(horizontal = LocalSpacing.current.medium),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Toggling this only changes local state. It reaches the caller as
                // timeOutAPIRequests in the HostSettings built by the Save button.
                Text("Timeout API requests with 33% chance.", Modifier.padding(end = 8.dp).fillMaxWidth(0.85f))
                Switch(timeOutApiRequests, { timeOutApiRequests = it })
            }
        }
        Spacer(Modifier.height(LocalSpacing.current.large))
        Card(
            modifier = Modifier.fillMaxWidth(),
            colors = CardDefaults.cardColors(containerColor = CardBackgroundColor),
            elevation = CardDefaults.cardElevation(defaultElevation = 10.dp)
        ) {
            // Works like the custom URL field, but is validated by SignalrUrlState and enabled by
            // its own switch.
            TextField(
                value = customSignalrUrlState.text,
                onValueChange = { customSignalrUrlState.text = it },
                modifier = Modifier.fillMaxWidth().padding(LocalSpacing.current.medium),
                enabled = useCustomSignalrUrl,
                label = { Text("Custom SignalR Url") },
                placeholder = { Text("Url") },
                isError = !customSignalrUrlState.isValid,
                keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Uri, imeAction = ImeAction.Done)
            )
            Row(
                Modifier.padding(LocalSpacing.current.medium),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text("Use Custom SignalR Url", Modifier.padding(end = 8.dp).fillMaxWidth(0.85f))
                Switch(useCustomSignalrUrl, { useCustomSignalrUrl = it })
            }
        }
        Spacer(Modifier.height(LocalSpacing.current.large))
        Card(
            modifier = Modifier.fillMaxWidth(),
            colors = CardDefaults.cardColors(containerColor = CardBackgroundColor),
            elevation = CardDefaults.cardElevation(defaultElevation = 10.dp)
        ) {
            // User and password are checked by RequiredFieldState, and ImeAction.Next moves focus
            // from this field to the password field.
            TextField(
                value = userState.text,
                onValueChange = { userState.text = it },
                modifier = Modifier.fillMaxWidth().padding(LocalSpacing.current.medium),
                enabled = basicAuthActive,
                label = { Text("User") },
                placeholder = { Text("User") },
                isError = !userState.isValid,
                keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Text, imeAction = ImeAction.Next)
            )
            // KeyboardType.Password only selects the keyboard layout. No visual transformation is
            // set, so the password text is shown as typed.
            TextField(
                value = pwState.text,
                onValueChange = { pwState.text = it },
                modifier = Modifier.fillMaxWidth().padding(LocalSpacing.current.medium),
                enabled = basicAuthActive,
                label = { Text("Password") },
                placeholder = { Text("Password") },
                isError = !pwState.isValid,
                keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Password, imeAction = ImeAction.Done)
            )
            Row(
                Modifier.padding(LocalSpacing.current.medium),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text("Use Basic Authentification", Modifier.padding(end = 8.dp).fillMaxWidth(0.85f))
                Switch(basicAuthActive, { basicAuthActive = it })
            }
        }
        // Saving is only possible when every enabled field holds a valid value
        val canSave = (!useCustomUrl || customUrlState.isValid) &&
                (!useCustomSignalrUrl || customSignalrUrlState.isValid) &&
                (!basicAuthActive || userState.isValid && pwState.isValid)
        // HostSettings is built from positional arguments, so their order must match its
        // constructor. Disabled fields are saved as they stand. For example, with Use Custom Url
        // off and an invalid URL in the field, canSave stays true and that invalid text is still
        // passed to saveAndRestartApp.
        Button(
            onClick = {
                saveAndRestartApp(
                    HostSettings(
                        useCustomUrl,
                        customUrlState.text,
                        useCustomSignalrUrl,
                        customSignalrUrlState.text,
                        BasicAuthHeader(userState.text, pwState.text, basicAuthActive),
                        timeOutApiRequests
                    )
                )
      }, modifier = Modifier.padding(top = 8.dp),
            enabled = canSave
        ) {
            Text("Save and Restart")
        }
    }
}

// Shows the debug menu sections in a scrollable list, with a snackbar for debug messages.
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DebugMenuScreen(state: DebugSettingsViewState,
                      onViewEvent: (DebugSettingsEffect)->Unit,
                      modifier: Modifier = Modifier,
                      onNavigateBack: () -> Unit) {
    // Both remembers outlive recompositions. debugMessage is split into its value and a setter, so
    // the callbacks below can post a message.
    val snackbarHostState = remember { SnackbarHostState() }
    val (debugMessage, setDebugMessage) = remember { mutableStateOf(DebugMessage()) }

    // The effect restarts whenever debugMessage changes. showSnackbar suspends until the snackbar
    // is dismissed or times out, and the reset that follows triggers one more run, which returns
    // at once because show is false. If a new message arrives while one is showing, the running
    // effect is cancelled, which dismisses the current snackbar before the new one is shown.
    LaunchedEffect(snackbarHostState, debugMessage) {
        if (!debugMessage.show) return@LaunchedEffect

        snackbarHostState.showSnackbar(debugMessage.text)
        // Once message is displayed, reset it
        setDebugMessage(DebugMessage())
    }

    Scaffold(
        modifier = modifier,
        topBar = {
            TopAppBar(
                title = { Text("Debug Menu") },
                navigationIcon = {
                    IconButton(onClick = onNavigateBack) {
                        // With a null contentDescription, screen readers get no label for the back
                        // button.
                        Icon(Icons.Filled.ArrowBack, contentDescription = null)
                    }
                }
            )
        },
        snackbarHost = { SnackbarHost(snackbarHostState) }
    ) { paddingValues ->
        Column(
            Modifier.fillMaxWidth()
                .padding(paddingValues)
                .padding(8.dp)
                .verticalScroll(rememberScrollState())
        ) {
            SelectionContainer {
                // The whole debugInfo object is shown through its toString, and the text is
                // selectable so it can be copied.
                Text(state.debugInfo.toString())
            }
            // Saving from the host section is wrapped as a HostSettingsUpdated effect. This screen
            // does not restart anything itself; it only reports the new settings.
            HostSettingsSection(state.customUrlHolder,
                                {onViewEvent(DebugSettingsEffect.HostSettingsUpdated(it))})
            // Tracker toggles pass straight through as TrackerToggled. The switches show only what
            // state.trackingsEnabled holds, so they move only after the caller updates the state.
            TrackingSection(trackingsEnabled = state.trackingsEnabled,
                { tracker, enabled ->
                    onViewEvent(DebugSettingsEffect.TrackerToggled(tracker, enabled))
                })
            // Copy does two things: it sends the clipboard effect and posts a local Token copied
            // message. The message is set here without waiting for any result from the caller.
            FirebasePushSection(tokenState = state.firebasePushTokenState,
                onClickCopyToken = { token ->
                    onViewEvent(DebugSettingsEffect.CopyToClipboard(token))
                    setDebugMessage(DebugMessage(true, "Token copied"))
                })
            // Works the same as the Firebase copy handler, using the Huawei token state.
            HuaweiPushSection(tokenState = state.huaweiPushTokenState,
                onClickCopyToken = { token ->
                    onViewEvent(DebugSettingsEffect.CopyToClipboard(token))
                    setDebugMessage(DebugMessage(true, "Token copied"))
                })
            AdIdsSection(state.adIdsHolder)
            // A Spacer with only bottom padding adds 16dp of empty height, so the last section
            // does not sit flush with the end of the scroll area.
            Spacer(Modifier.padding(bottom = 16.dp))
        }
    }
}

// Shows the Firebase push token, or the error message when no token is available.
@Composable
fun FirebasePushSection(tokenState: TokenState,
                        onClickCopyToken: (String)->Unit,
                        modifier: Modifier = Modifier) {
    Column(modifier = modifier) {
        Text("Firebase Push", modifier = Modifier.padding(top = 12.dp), style = MaterialTheme.typography.headlineMedium)
        // On success the token is shown. Otherwise errorMessage is shown, and a null error message
        // renders as an empty line.
        if (tokenState.success) {
            Text("Push Token: ${tokenState.token}", style = MaterialTheme.typography.bodyLarge)
        } else {
            Text(tokenState.errorMessage ?: "", style = MaterialTheme.typography.bodyLarge)
        }
        if (tokenState.success) {
            // The copy button appears only on success. A null token is passed as an empty string,
            // so the callback always gets a String.
            Button(onClick = { onClickCopyToken(tokenState.token ?: "") }) {
                Text("Copy FCM Token")
            }
        }
    }
}

// Shows the Huawei push token, or the error message when no token is available.
@Composable
fun HuaweiPushSection(tokenState: TokenState,
                      onClickCopyToken: (String)->Unit,
                      modifier: Modifier = Modifier) {
    // Same layout and rules as FirebasePushSection; only the heading and button label differ.
    Column(modifier = modifier) {
        Text("Huawei Push", modifier = Modifier.padding(top = 12.dp), style = MaterialTheme.typography.headlineMedium)
        if (tokenState.success) {
            Text("Push Token: ${tokenState.token}", style = MaterialTheme.typography.bodyLarge)
        } else {
            Text(tokenState.errorMessage ?: "", style = MaterialTheme.typography.bodyLarge)
        }
        if (tokenState.success) {
            Button(onClick = { onClickCopyToken(tokenState.token ?: "") }) {
                Text("Copy Huawei Token")
            }
        }
    }
}

//
// Tracking Section
//
@Composable
fun TrackingSection(trackingsEnabled: TrackingsEnabled,
                    onCheckChanged: (Tracker, Boolean) -> Unit,
                    modifier: Modifier = Modifier) {

    // Each Switch is controlled: its checked value comes from trackingsEnabled, and its change
    // handler only reports the Tracker and the new value upward. Each switch is tied to its
    // Tracker constant by hand, so adding a tracker needs a new field in TrackingsEnabled and a
    // new row here.
    Column(modifier = modifier) {
        Text("Enable Tracking", modifier = Modifier.padding(top = 12.dp), style = MaterialTheme.typography.headlineSmall)
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text("Firebase Crashlytics", Modifier.padding(end = 8.dp))
            Switch(trackingsEnabled.firebaseCrashlytics,
                { onCheckChanged(Tracker.FIREBASE_CRASHLYTICS, it) })
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text("Firebase Analytics", Modifier.padding(end = 8.dp))
            Switch(trackingsEnabled.firebaseAnalytics,
                { onCheckChanged(Tracker.FIREBASE_ANALYTICS, it) })
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text("Huawei Analytics", Modifier.padding(end = 8.dp))
            Switch(trackingsEnabled.huaweiAnalytics,
                { onCheckChanged(Tracker.HUAWEI_ANALYTICS, it) })
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text("Adjust", Modifier.padding(end = 8.dp))
            // The adjustAnalytics flag is paired with Tracker.ADJUST_ANALYTICS, so this switch
            // both reads and reports that tracker.
            Switch(trackingsEnabled.adjustAnalytics,
                { onCheckChanged(Tracker.ADJUST_ANALYTICS, it) })
        }
    }
}
