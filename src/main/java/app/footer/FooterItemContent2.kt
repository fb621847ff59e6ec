/*
 * Renders the footer's trust section: an optional centred title, then one centred row per trust
 * item. Each row holds a circular logo loaded from the item's image URL and a fixed-width classic
 * MaterialTextView hosted through AndroidView. TextViewFactory creates that view, and
 * TrustItemTextBinder fills it with the item's HTML as spanned text. The class holds the Footer
 * and emits its UI when invoked, so it must be called inside a composition.
 */
package app.footer

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.theme.AppColors
import app.theme.LocalSpacing
import coil.compose.AsyncImage
import com.belmenix.app.entities.domain.Footer

class FooterItemContent2(
    val footer: Footer,

    ) {
    @Composable
    operator fun invoke() {
        val spacing = LocalSpacing.current
        // When trustsTitle is null, no title is drawn and the rows start directly.
        footer.trustsTitle?.let {
            Text(
                text = it,
                modifier = Modifier
                    .padding(top = spacing.sectionPadding)
                    .padding(horizontal = spacing.titlePadding)
                    .fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.titleLarge
            )
        }
        // An empty trustItems list produces no rows; otherwise each item gives one row, padded
        // from the content above it.
        footer.trustItems.forEach {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = spacing.contentPadding),
                horizontalArrangement = Arrangement.Center
            ) {
                // Modifier order matters here. The 64dp box is clipped to a circle, bordered,
                // filled with the background, and then padded 16dp on each side, so the logo
                // itself fits in the central 32dp.
                AsyncImage(
                    model = it.imageUrl,
                    contentDescription = null,
                    contentScale = ContentScale.Fit,
                    modifier = Modifier
                        .size(64.dp)
                        .clip(CircleShape)
                        .border(6.dp, AppColors.logoBorder, CircleShape)
                        .background(AppColors.logoBackground)
                        .padding(16.dp)
                )

                // remember(it) keeps the same binder instance across recompositions with the same
                // trust item and creates a new one only when the item changes.
                AndroidView(
                    factory = TextViewFactory,
                    modifier = Modifier
                        .padding(start = spacing.itemGap)
                        .width(200.dp)
                        .align(Alignment.CenterVertically),
                    update = remember(it) { TrustItemTextBinder(it) }
                )
            }
        }
    }
}
