/*
 * Shows a url in a fully expanded modal bottom sheet. A WebStateHolder built for the url owns the
 * page state, which drives IwWebView and the loading overlay, while handler objects feed web view
 * callbacks back into it; navigation, dialog and error requests go to logging-only objects.
 */
package app.lordalia

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.belmenix.app.ui.fragments.ComposeWebFragment
import app.ui.dialog.LoadingIndicator
import app.webview.IwWebView
import app.webview.WebStateHolder

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun showWebSheet(
    url: String,
    onDismissRequest: () -> Unit
) {
    // The transparent container lets the content set the look, and the scrim dims what is behind
    // at 70% opacity.
    ModalBottomSheet(
        onDismissRequest = onDismissRequest,
        sheetState = rememberModalBottomSheetState(
            skipPartiallyExpanded = true
        ),
        containerColor = Color.Transparent,
        shape = RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp),
        scrimColor = Color.Black.copy(alpha = 0.7f),
    ) {
        // This scope is cancelled when the sheet's content leaves composition, so work the holder
        // launches in it ends with the sheet.
        val coroutineScope = rememberCoroutineScope()
        // Side effects, dialogs and error screens are ignored inside the sheet
        val webViewState = remember(url) {
            // Built inside remember keyed on url, so recompositions reuse this holder, and a new
            // url builds a fresh one with fresh state.
            WebStateHolder(
                scope = coroutineScope,
                isStandalone = false,
                arguments = url.run {
                    ComposeWebFragment.WebViewArguments(
                        url = this,
                        buttonBarVisible = false
                    )
                },
                sideEffectTrigger = SideEffectIgnorer,
                requestShowDialog = ShowDialogIgnorer,
                requestErrorDataUpdate = ErrorScreenIgnorer
            )
        }
        // Reading value subscribes this composition, so each new state recomposes it; collection
        // pauses while the lifecycle is below started.
        val state = webViewState.state.collectAsStateWithLifecycle().value
        val scrollState = rememberScrollState()
        // Example: a screenHeightDp of 801 times 0.7 is 560.7, which toInt truncates to 560 dp for
        // the box height.
        val configuration = LocalConfiguration.current
        // The sheet takes 70% of the screen height
        val screenHeight = (configuration.screenHeightDp * 0.7f).toInt().dp

        Box(modifier = Modifier.fillMaxWidth().height(screenHeight)) {
            Column(modifier = Modifier.fillMaxSize().verticalScroll(scrollState)) {
                IwWebView(
                    modifier = Modifier.fillMaxWidth(),
                    webViewState = state,
                    onPageFinished = WebViewToggleHandler(webViewState),
                    onCreated = WebViewReadyHandler(webViewState),
                    onAction = WebEventForwarder(webViewState)
                )
            }

            // Drawn after the column, so the indicator sits on top of the web view while loading
            // is true.
            if (state.loading) {
                LoadingIndicator()
            }
        }

        // Pads the navigation-bar inset with a white strip; with the container transparent,
        // nothing else paints that area.
        Spacer(
            modifier = Modifier
                .windowInsetsBottomHeight(WindowInsets.navigationBars)
                .fillMaxWidth()
                .background(Color.White)
        )
    }
}
