package com.belmenix.app.entities.domain

import androidx.annotation.StringRes

/**
 * isVerified cannot change after construction; a new status needs a new item.
 */
class SettingsVerificationItemData(
    @StringRes titleResId: Int,
    val isVerified: Boolean,
    onClickListener: (() -> Unit)? = null
) : BaseSettingsItemData(titleResId, onClickListener = onClickListener)
