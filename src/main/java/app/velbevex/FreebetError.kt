/*
 * Draws an error card: a tinted info icon and a centred title on an error background, then a
 * full-width rounded button below it. Tapping the button sends MelvedorAction.CloseMelvedorUI to
 * onAction, which by default is EmptyFreebetAction and so does nothing. The title and button label
 * default to string resources, and all spacing comes from LocalSpacing.current.
 */
package app.velbevex

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import app.theme.ButtonBackgroundColor
import app.theme.ButtonTextColor
import app.theme.ErrorBackgroundColor
import app.theme.ErrorTextColor
import app.theme.InfoIconColor
import app.theme.LocalSpacing
import app.event.MelvedorAction
import gr.belmenix.app.R

/**
 * Default texts are resolved during composition, so callers that pass only modifier and onAction,
 * like FreebetErrorRenderer, get the generic error and close labels.
 */
@Composable
internal fun FreebetError(
	modifier: Modifier = Modifier,
	title: String = stringResource(R.string.general_error_label_desc),
	buttonText: String = stringResource(R.string.general_button_close),
	onAction: (MelvedorAction) -> Unit = EmptyFreebetAction,
) {
	// The padding is chained after the caller's modifier, so any padding the caller sets sits
	// outside this content padding.
	Column(
		modifier = modifier.padding(LocalSpacing.current.contentPadding),
		horizontalAlignment = Alignment.CenterHorizontally,
	) {
		Column(
			modifier = Modifier
				.background(ErrorBackgroundColor, RectangleShape)
				.padding(LocalSpacing.current.contentPadding),
			horizontalAlignment = Alignment.CenterHorizontally,
		) {
			// The content description is null because the title beside the icon already carries
			// the message.
			Image(
				painter = painterResource(R.drawable.ic_info_thin_circle),
				contentDescription = null,
				modifier = Modifier.size(LocalSpacing.current.iconSize),
				contentScale = ContentScale.FillHeight,
				colorFilter = ColorFilter.tint(InfoIconColor),
			)
			Text(
				modifier = Modifier
					.fillMaxWidth()
					.padding(top = LocalSpacing.current.textTopPadding)
					.padding(horizontal = LocalSpacing.current.contentPadding),
				text = title,
				color = ErrorTextColor,
				textAlign = TextAlign.Center,
				style = MaterialTheme.typography.titleMedium,
			)
		}
		// Order matters here: clip comes before background and clickable, so the colour and the
		// ripple are both rounded. The last padding sits inside the clickable, so the touch area
		// includes buttonPadding.
		Text(
			modifier = Modifier
				.padding(top = LocalSpacing.current.contentPadding)
				.fillMaxWidth()
				.clip(RoundedCornerShape(LocalSpacing.current.buttonCornerRadius))
				.background(ButtonBackgroundColor)
				.clickable { onAction(MelvedorAction.CloseMelvedorUI) }
				.padding(LocalSpacing.current.buttonPadding),
			text = buttonText,
			color = ButtonTextColor,
			textAlign = TextAlign.Center,
			style = MaterialTheme.typography.titleMedium,
		)
	}
}
