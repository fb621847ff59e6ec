package app.ui.settings

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.theme.CompactSpacing
import gr.belmenix.app.R
import com.belmenix.app.entities.domain.SettingsVerificationItemData

/**
 * The verification row: its title, a check mark when the account is verified, and a forward
 * arrow when a click listener is set.
 */
@Composable
fun SettingsVerificationItem(
    data: SettingsVerificationItemData,
    modifier: Modifier = Modifier,
) {
    SettingsRow(stringResource(data.titleResId), data.onClickListener, modifier) {
        if (data.isVerified) {
            Icon(
                painter = painterResource(id = R.drawable.ic_check),
                contentDescription = "",
                modifier = Modifier.size(CompactSpacing.iconSize),
            )
            Spacer(modifier = Modifier.width(CompactSpacing.horizontalPadding))
        }
    }
}
