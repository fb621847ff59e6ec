/*
 * Runs ToolbarTextCollector each time the fragment reaches RESUMED and cancels it when the
 * fragment drops below that state.
 */
package com.belmenix.app.ui.fragments

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.belmenix.app.ui.widgets.BelmenixToolbar

class ToolbarTextUpdater(
    private val fragment: ComposeWebFragment,
    private val toolbar: BelmenixToolbar?,
) {

    suspend fun update() {
        // repeatOnLifecycle suspends update until the lifecycle is destroyed, starting a fresh
        // collector on every resume.
        fragment.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            ToolbarTextCollector(fragment, toolbar).collect()
        }
    }
}
