/*
 * Settings header row with a given title and no click action.
 */
package com.belmenix.app.entities.domain

import androidx.annotation.StringRes

class SettingsHeaderItemData(@StringRes titleResId: Int) : BaseSettingsItemData(titleResId, null)
