package com.belmenix.app.entities.domain

import androidx.annotation.StringRes

/**
 * The caller supplies the title resource and an optional click handler.
 */
class SettingsItemData(
    @StringRes titleResId: Int,
    onClickListener: (() -> Unit)? = null,
) : BaseSettingsItemData(titleResId, onClickListener = onClickListener)
