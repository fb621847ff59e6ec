package com.belmenix.app.entities.domain.base

import android.os.Parcelable

import androidx.fragment.app.DialogFragment

/**
 * Config for navigation [androidx.fragment.app.DialogFragment]
 *
 * @property clazz Represents the DialogFragment class
 *
 * @param navParam NavParam the navigation parameter to be used within the DialogFragment
 */
class DialogFragmentConfiguration(
    val clazz: Class<out DialogFragment>,
    navParam: Parcelable? = null
) : RoutingConfiguration(navParam)
