/*
 * Settings row with a fixed club title, holding a club and an optional click action.
 */
package com.belmenix.app.entities.domain

import gr.belmenix.app.R

class SettingsClubItemData(
    val club: Club,
    action: (() -> Unit)? = null,
) : BaseSettingsItemData(
    titleResId = R.string.menu_item_club_title,
    onClickListener = action,
)
