package app.ui.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.ui.components.PreviewComposables.SearchIconContent
import com.belmenix.app.entities.domain.IwSession
import gr.belmenix.app.R

/**
 * Creates an animated toolbar showing either the logo or the title, an optional search icon
 * and the user account bar on the right
 * @param title The title to be shown on the toolbar, the logo is shown when it is null or empty
 * @param showSearch If true, the bar on the right will be shown, otherwise it will be hidden
 * @param session The [IwSession] - used to display the [UserAccountBar] component
 * on the right of this toolbar
 * @param onPrimaryClick The callback to be triggered when the primary button is clicked
 * @param onSecondaryClick the callback to be triggered when the secondary button is clicked
 * @param searchIconVisible If true, the search icon is shown
 * @param searchActive Whether the search mode is active, the toolbar is hidden while it is
 * @param onSearchActiveChange The callback to be triggered when the search mode changes
 */
@Composable
internal fun AnimatedNoteBar(
    title: String?,
    showSearch: Boolean,
    session: IwSession,
    onPrimaryClick: () -> Unit,
    onSecondaryClick: () -> Unit,
    searchIconVisible: MutableState<Boolean>,
    searchActive: MutableState<Boolean>,
    onSearchActiveChange: (Boolean) -> Unit
) {
    // The bar is hidden whenever searchActive is true, and the search icon's click sets it true.
    // Tapping search therefore hides this whole bar, icon included. Nothing here sets searchActive
    // back to false, so the bar reappears only when the caller resets it.
    AnimatedVisibility(
        visible = !searchActive.value,
        content = {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = if (title.isNullOrEmpty()) MediumSpacing else 0.dp
                    ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Weight 1f gives this row all the width the account bar leaves over. The account
                // bar keeps its natural width, and the logo or title side shrinks instead.
                Row(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Display either the logo or the title only for this section of the nav bar
                    Box(modifier = Modifier.weight(1f)) {
                        // Both null and "" show the logo. The same test gives the outer row
                        // MediumSpacing start padding, so only the logo is inset from the edge.
                        if (title.isNullOrEmpty()) {
                            // If this is not specified, show app logo
                            Image(
                                painter = painterResource(id = R.drawable.iw_logo_horizontal),
                                contentDescription = "",
                                modifier = Modifier.fillMaxHeight(),
                                contentScale = ContentScale.Inside
                            )
                        } else {
                            // This is limited to one line, and the Box's weight bounds its width.
                            // A long title is therefore cut off rather than pushing the search
                            // icon out of the row.
                            Text(
                                text = title,
                                modifier = Modifier,
                                maxLines = 1,
                                style = MaterialTheme.typography.titleLarge
                            )
                        }
                    }

                    // Show the search icon only when it should be shown
                    if (searchIconVisible.value) {
                        // Search Icon used to show the search bar
                        IconButton(onClick = {
                            searchIconVisible.value = false
                            searchActive.value = true
                            onSearchActiveChange(true)
                        }) {
                            // Both states are updated before onSearchActiveChange runs, so the
                            // callback already sees the icon hidden and search active.
                            SearchIconContent()
                        }
                    }
                }

                // The account bar is shown only when showSearch is true, at a fixed ToolbarHeight
                // height.
                if (showSearch) {
                    // Show the user account main bar
                    UserAccountBar(
                        session = session,
                        onClick = onPrimaryClick,
                        onLogin = onSecondaryClick,
                        modifier = Modifier
                            .height(ToolbarHeight)
                            .padding(end = MediumSpacing)
                    )
                }
            }
        }
    )
}
