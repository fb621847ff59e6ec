/*
 * Settings row carrying an unread message count; it passes title resource id 0 to the base.
 */
package com.belmenix.app.entities.domain

class SettingsMessagesItemData(
    val unreadMessageCount: Int,
    action: (() -> Unit)? = null
) : BaseSettingsItemData(titleResId = 0, onClickListener = action)
