/*
 * A navigation callback that ignores the destination id and bundle and only writes a log line.
 */
package com.belmenix.app.ui.activities

import android.os.Bundle
import app.logging.AppLog

internal object NoFragmentNavigationHandler : (Int, Bundle?) -> Unit {
    override fun invoke(p1: Int, p2: Bundle?) {
        AppLog.logger.log("No Fragment Navigation here")
    }
}
