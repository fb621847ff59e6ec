package com.belmenix.app.entities.domain.base

import android.os.Bundle
import android.os.Parcelable

/**
 * Base class for configurations that are passed on as a navigation bundle.
 *
 * If navParam already is a bundle that holds the nav-param, it is reused as is.
 * Otherwise a new bundle is created and navParam, when set, is stored in it via the setNavParam extension.
 */
abstract class RoutingConfiguration(val navParam: Parcelable? = null) {

    companion object {
        const val NAV_PARAM = "NAV_PARAM"
    }

    fun createNavBundle(): Bundle {
        // A Bundle lacking NAV_PARAM is not reused; it goes as the nav param of a new bundle
        // instead.
        val bundle = if (navParam is Bundle && navParam.containsKey(NAV_PARAM)) {
            navParam
        } else {
            Bundle().apply { navParam?.let { setNavParam(it) } }
        }
        return bundle
    }
}
