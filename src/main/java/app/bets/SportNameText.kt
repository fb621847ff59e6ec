/*
 * Composable that shows a sport's name as plain Text with default styling.
 */
package app.bets

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.belmenix.app.entities.domain.Sport

@Composable
fun SportNameText(sport: Sport) {
    Text(text = sport.name)
}
