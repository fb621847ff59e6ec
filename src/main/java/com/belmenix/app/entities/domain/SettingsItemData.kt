/*
 * Plain settings row built from a label resource and an optional click action.
 */
package com.belmenix.app.entities.domain

import androidx.annotation.StringRes

class SettingsItemData(
    @StringRes labelId: Int,
    action: (() -> Unit)? = null,
) : BaseSettingsItemData(labelId, onClickListener = action)
