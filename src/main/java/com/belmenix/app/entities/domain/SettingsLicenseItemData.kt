/*
 * Settings row with a given title resource and no click action.
 */
package com.belmenix.app.entities.domain

import androidx.annotation.StringRes

class SettingsLicenseItemData(
    @StringRes titleResId: Int,
) : BaseSettingsItemData(titleResId, null)
