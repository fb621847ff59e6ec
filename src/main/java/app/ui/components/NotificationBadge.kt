/*
 * Shows a count inside a circular badge that scales in when the count becomes positive and scales
 * out at zero or below. A remembered Animatable holds the current scale. An effect keyed on the
 * count plays a grow-and-shrink pulse each time the count changes, and also once on first
 * composition. The box reads that scale every frame.
 */
package app.ui.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.unit.sp
import app.theme.BadgeBackground

/**
 * Composable που εμφανίζει τον αριθμό ειδοποιήσεων σε κυκλικό badge με animation scale.
 */
@Composable
fun NotificationBadge(count: Int, modifier: Modifier = Modifier) {
    // scale used for the bump animation
    val bumpAnimation = remember { Animatable(1f) }

    // animates scale when count changes
    LaunchedEffect(count) {
        // Rises from the current scale to 1.2 over 250 ms. If the count changes mid-pulse, the
        // effect is cancelled and restarted from whatever scale was reached.
        bumpAnimation.animateTo(
            targetValue = 1.2f,
            animationSpec = tween(250, easing = LinearEasing) // tween defines animation duration
        )
        // Returns to 1 over another 250 ms, so a full pulse lasts 500 ms.
        bumpAnimation.animateTo(
            targetValue = 1f,
            animationSpec = tween(250, easing = LinearEasing)
        )
    }

    // controls visibility based on count
    val visible = count > 0

    // Counts of zero or below hide the badge with a spring scale-out.
    AnimatedVisibility(
        visible = visible,
        enter = scaleIn(animationSpec = spring(stiffness = Spring.StiffnessMediumLow)),
        exit = scaleOut(animationSpec = spring(stiffness = Spring.StiffnessMediumLow))
    ) {
        // The scale modifier resizes only the drawing, not the measured layout, so the pulse does
        // not push neighbouring content.
        Box(
            modifier = modifier
                .scale(
                    scaleX = bumpAnimation.value,
                    scaleY = bumpAnimation.value
                )
                .wrapContentSize()
                .background(BadgeBackground, CircleShape),
            contentAlignment = Alignment.Center
        ) {
            // displays count, capped above 99
            val displayText = if (count > 99) "..." else count.toString()
            // Counts above 99, for example 100, show the placeholder text instead of the number.
            // Dividing by fontScale cancels the user's font scaling: at fontScale 1.5, 12 / 1.5 =
            // 8 sp, which renders like 12 sp at scale 1.
            Text(
                text = displayText,
                // font size that ignores the system font scale
                fontSize = (12.sp.value / LocalDensity.current.fontScale).sp,
                style = MaterialTheme.typography.bodySmall.copy(
                    platformStyle = PlatformTextStyle(includeFontPadding = false)
                )
            )
        }
    }
}
