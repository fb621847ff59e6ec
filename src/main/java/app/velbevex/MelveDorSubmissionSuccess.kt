/*
 * Renders the confirmation shown after a submission goes through: a card with a tinted check mark
 * and a success title, followed by a full-width close button. Spacing comes from
 * Dimensions.LocalSpacing and colours from AppColors, so the layout changes with those values
 * rather than here. The only interaction is the close button, which hands
 * MelvedorAction.CloseMelvedorUI to the caller's onAction; with the default no-op lambda, tapping
 * it does nothing.
 */
package app.velbevex

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import app.event.MelvedorAction
import app.theme.AppColors
import app.theme.Dimensions
import app.util2.AppHelper
import gr.belmenix.app.R

/**
 * The caller's modifier is applied only to the outer column, while the card and the button build
 * their own modifiers from scratch, so anything passed in sizes or places the whole screen rather
 * than either part.
 */
@Composable
fun MelveDorSubmissionSuccess(
    modifier: Modifier = Modifier,
    onAction: (MelvedorAction) -> Unit = {}
) {
    Column(
        modifier = modifier.padding(Dimensions.LocalSpacing.current.contentPadding),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Column(
            modifier = Modifier
                .background(AppColors.cardBackground, RectangleShape)
                .padding(Dimensions.LocalSpacing.current.contentPadding),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Modifier order matters here: size fixes the circle's diameter, clip and background
            // then fill that whole circle, and the trailing padding shrinks only the drawn icon,
            // so iconPadding sets the ring of background around the check. contentDescription is
            // null, leaving the title below to carry the meaning for accessibility.
            Image(
                painter = painterResource(id = R.drawable.ic_check),
                contentDescription = null,
                modifier = Modifier
                    .size(Dimensions.LocalSpacing.current.iconSize)
                    .clip(CircleShape)
                    .background(AppColors.checkCircleBackground)
                    .padding(Dimensions.LocalSpacing.current.iconPadding),
                contentScale = ContentScale.Fit,
                colorFilter = ColorFilter.tint(AppColors.checkIconTint)
            )
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = Dimensions.LocalSpacing.current.titleTopPadding)
                    .padding(horizontal = Dimensions.LocalSpacing.current.contentPadding),
                text = AppHelper.getStringResource(R.string.melvedor_label_submission_success),
                style = MaterialTheme.typography.titleMedium,
                textAlign = TextAlign.Center,
                color = AppColors.successText,
            )
        }
        // Top padding comes first so the gap above the button is neither coloured nor tappable;
        // clip precedes background and clickable so the fill and the press ripple both follow the
        // rounded corners, and buttonPadding sits inside the clickable area.
        Text(
            modifier = Modifier
                .padding(top = Dimensions.LocalSpacing.current.contentPadding)
                .fillMaxWidth()
                .clip(RoundedCornerShape(Dimensions.LocalSpacing.current.buttonCornerRadius))
                .background(AppColors.buttonBackground)
                .clickable {
                    // Closing is reported as CloseMelvedorUI, the only action this screen emits.
                    onAction(MelvedorAction.CloseMelvedorUI)
                }
                .padding(Dimensions.LocalSpacing.current.buttonPadding),
            text = AppHelper.getStringResource(R.string.general_button_close),
            style = MaterialTheme.typography.titleMedium,
            textAlign = TextAlign.Center,
            color = AppColors.buttonText
        )
    }
}
