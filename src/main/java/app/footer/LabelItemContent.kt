package app.footer

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import app.theme.AppColors
import app.theme.LocalSpacing
import app.viewmodels.HomeViewModel.FooterData

/**
 * Lazy list item content kept as a class around FooterData and invoked inside the item.
 */
class LabelItemContent(val labelData: FooterData) {

    @Composable
    operator fun invoke() {
        val spacing = LocalSpacing.current
        // The base URLs are shown only when showBaseUrls is set.
        if (labelData.showBaseUrls) {
            Text(
                text = labelData.baseUrls.toString(),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(spacing.contentPadding),
                color = AppColors.footerText,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.titleMedium
            )
        }
        // The app version is always shown, even when both optional lines are hidden.
        Text(
            text = labelData.appVersion,
            modifier = Modifier
                .fillMaxWidth()
                .padding(spacing.textPadding),
            color = AppColors.footerText,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleMedium
        )
        // lastLogin is rendered with toString(), so its type's default text form is what appears
        // here.
        if (labelData.showLastLogin) {
            Text(
                text = labelData.lastLogin.toString(),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(spacing.textPadding),
                color = AppColors.footerText,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.titleMedium
            )
        }
    }
}
