/*
 * A sealed AppEvent branch whose only case carries the selected LanguageInfo.
 */
package app.event

import com.belmenix.app.entities.domain.LanguageInfo

sealed class LanguageEvent : AppEvent() {
    data class LanguageSelected(val languageInfo: LanguageInfo) : LanguageEvent()
}
