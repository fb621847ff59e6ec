package app.imagerequest

import coil.size.Size
import coil.size.pxOrElse
import coil.util.Logger

/**
 * For Android 8.0/8.1, where each HARDWARE bitmap uses file descriptors from a small per-process
 * limit: only images larger than [MIN_SIZE_DIMENSION] pixels on both sides get one. An undefined
 * side counts as large.
 */
class LimitedFileDescriptorHardwareBitmapService(
    private val logger: Logger?
) : HardwareBitmapService {

    override fun allowHardwareMainThread(size: Size): Boolean {
        return size.width.pxOrElse { Int.MAX_VALUE } > MIN_SIZE_DIMENSION &&
            size.height.pxOrElse { Int.MAX_VALUE } > MIN_SIZE_DIMENSION
    }

    companion object {
        private const val MIN_SIZE_DIMENSION = 100
    }
}
