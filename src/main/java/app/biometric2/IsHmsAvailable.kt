package app.biometric2

import android.content.Context
import androidx.compose.foundation.lazy.layout.w_2

/**
 * Whether Huawei Mobile Services are installed, which Huawei face recognition needs.
 */
fun isHmsAvailable(context: Context): Boolean = w_2.s(context)
