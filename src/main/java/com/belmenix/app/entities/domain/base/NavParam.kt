package com.belmenix.app.entities.domain.base

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.BundleCompat

/**
 * Stores [param] as the navigation parameter of a destination's argument bundle, under
 * [RoutingConfiguration.NAV_PARAM].
 */
fun Bundle.setNavParam(param: Parcelable) {
    putParcelable(RoutingConfiguration.NAV_PARAM, param)
}

/**
 * Stores [param] as the navigation parameter in an activity intent's extras, under
 * [RoutingConfiguration.NAV_PARAM].
 */
fun Intent.setNavParam(param: Parcelable) {
    putExtra(RoutingConfiguration.NAV_PARAM, param)
}

/**
 * Reads the navigation parameter stored by [setNavParam]; null when the bundle holds none or one
 * of another type.
 */
inline fun <reified T : Parcelable> Bundle.getNavParam(): T? =
    BundleCompat.getParcelable(this, RoutingConfiguration.NAV_PARAM, T::class.java)
