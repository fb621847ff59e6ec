package app.imagerequest

import coil.size.Size

/**
 * Decides whether a request may decode into a HARDWARE bitmap.
 */
interface HardwareBitmapService {
    /** Returns true if a HARDWARE bitmap of [size] may be created now, on the main thread. */
    fun allowHardwareMainThread(size: Size): Boolean
}
