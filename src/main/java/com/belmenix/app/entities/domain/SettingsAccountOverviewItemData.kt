/*
 * Settings row with a fixed overview title, optional wallets and an optional click action.
 */
package com.belmenix.app.entities.domain

import gr.belmenix.app.R

class SettingsAccountOverviewItemData(
    val wallets: Wallets?,
    action: (() -> Unit)? = null,
) : BaseSettingsItemData(
    titleResId = R.string.menu_item_overview_title,
    onClickListener = action,
)
