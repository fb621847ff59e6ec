/*
 * Sealed base for settings rows: a string-resource title and an optional click callback, null by
 * default.
 */
package com.belmenix.app.entities.domain

import androidx.annotation.StringRes

sealed class BaseSettingsItemData(@StringRes val titleResId: Int, val onClickListener: (() -> Unit)? = null)
