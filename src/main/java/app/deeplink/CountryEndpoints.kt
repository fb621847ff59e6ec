/*
 * Maps each of three country codes to a resolver that picks an id string for a context, choosing
 * between two ids by whether the device uses HMS push.
 */
package app.deeplink

import android.content.Context
import app.util.MobileServices

object CountryEndpoints {
    val countryCodes = arrayOf("com", "ger", "grc")

    /**
     * Keys match countryCodes; a lookup for any other code returns null.
     */
    val endpointResolvers: Map<String, (Context) -> String> = mapOf(
        Pair("com", ComIdSelector),
        Pair("ger", GerIdSelector),
        Pair("grc", GrcIdSelector),
    )

    /**
     * Returns one of two ids depending on usesHmsPush(context), which is checked again on every call.
     */
    object ComIdSelector : (Context) -> String {
        override fun invoke(context: Context) =
            if (MobileServices.usesHmsPush(context)) "COM_KEY_PLACEHOLDER_1" else "COM_KEY_PLACEHOLDER_2"
    }

    /**
     * Like ComIdSelector, it checks usesHmsPush again on each call, so results can differ between
     * calls.
     */
    object GerIdSelector : (Context) -> String {
        override fun invoke(context: Context) =
            if (MobileServices.usesHmsPush(context)) "GER_KEY_PLACEHOLDER_1" else "GER_KEY_PLACEHOLDER_2"
    }

    object GrcIdSelector : (Context) -> String {
        override fun invoke(context: Context) =
            if (MobileServices.usesHmsPush(context)) "GRC_KEY_PLACEHOLDER_1" else "GRC_KEY_PLACEHOLDER_2"
    }
}
