package app.biometric2

import android.content.Context
import app.util.MobileServices

/**
 * Whether Huawei Mobile Services are installed, which Huawei face recognition needs.
 */
fun isHmsAvailable(context: Context): Boolean = MobileServices.isHmsAvailable(context)
