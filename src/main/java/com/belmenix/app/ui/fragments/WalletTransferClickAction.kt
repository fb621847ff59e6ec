/*
 * Opens the wallet transfer page in a separate WebViewActivity. buildUrl combines baseUrlLazy with
 * the selected culture name followed by /account/wallettransfer. The resulting URL travels as
 * WebViewActivity.Params, set as the nav parameter inside the intent's extras and started from the
 * given context.
 */
package com.belmenix.app.ui.fragments

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.belmenix.app.entities.domain.base.setNavParam
import com.belmenix.app.ui.activities.WebViewActivity
import app.cache.buildUrl

/**
 * ComposeSlotsFragment - Wallet transfer click action
 * Opens the wallet transfer page in WebViewActivity.
 */
class WalletTransferClickAction(
    private val fragment: ComposeSlotsFragment,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        val url = buildUrl(fragment.baseUrlLazy, fragment.cultureLazy.selectedCultureName + "/account/wallettransfer")
        val args =
            Bundle().apply {
                setNavParam(
                    WebViewActivity.Params(ComposeWebFragment.WebViewArguments(url)),
                )
            }
        Intent(context, WebViewActivity::class.java)
            .apply {
                putExtras(args)
            }.let(context::startActivity)

    }
}
