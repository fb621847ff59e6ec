/*
 * Maps a footer image DTO to a domain item, or to null when it has no image URL; any link URL
 * becomes an open-web-url action.
 */
package app.mapping

import com.belmenix.app.entities.domain.FooterImageWithTitle
import com.belmenix.app.entities.dto.FooterImageDto

import app.event.HomeAction

fun FooterImageDto.toFooterImage(): FooterImageWithTitle? {
    return if (imageurl != null) {
        FooterImageWithTitle(
            imageUrl = imageurl,
            linkClicked = linkurl?.let { HomeAction.OpenTarget.OpenWebUrl(it) }
        )
    } else {
        null
    }
}
