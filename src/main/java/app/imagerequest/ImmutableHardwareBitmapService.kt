package app.imagerequest

import coil.size.Size

/**
 * Answers every size with the same fixed [allowHardware].
 */
class ImmutableHardwareBitmapService(private val allowHardware: Boolean) : HardwareBitmapService {
    override fun allowHardwareMainThread(size: Size): Boolean = allowHardware
}
