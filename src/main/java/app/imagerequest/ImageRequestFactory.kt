package app.imagerequest

import android.graphics.Bitmap
import android.os.Build
import android.os.Build.VERSION.SDK_INT
import coil.ImageLoader
import coil.request.CachePolicy
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.NullRequestDataException
import coil.request.Options
import coil.size.Dimension
import coil.size.Scale
import coil.size.Size
import coil.target.ViewTarget
import coil.util.Logger

/**
 * Builds error results and the decoding [Options] for an [ImageRequest].
 */
class ImageRequestFactory(
  val loader: ImageLoader,
  val options: SystemCallbacks,
  logger: Logger?
) {

  /**
   * Chosen once per factory: hardware bitmaps are off below O and on blocklisted devices. O and
   * O_MR1 get a service limited by file descriptors, and later versions allow them.
   */
  val hardwareStrategy: HardwareBitmapService = when {
    SDK_INT < Build.VERSION_CODES.O -> ImmutableHardwareBitmapService(false)
    IS_DEVICE_BLOCKLISTED -> ImmutableHardwareBitmapService(false)
    SDK_INT == Build.VERSION_CODES.O || SDK_INT == Build.VERSION_CODES.O_MR1 ->
      LimitedFileDescriptorHardwareBitmapService(logger)
    else -> ImmutableHardwareBitmapService(true)
  }

  /**
   * A NullRequestDataException shows the fallback drawable, or the error drawable when there is no
   * fallback. Any other failure shows the error drawable.
   */
  fun createErrorResult(request: ImageRequest, throwable: Throwable): ErrorResult {
    val drawable = if (throwable is NullRequestDataException) {
      val nullDrawable = request.fallback ?: request.error
      nullDrawable
    } else {
      request.error
    }
    return ErrorResult(drawable, request, throwable)
  }

  /** Return 'true' if using [config] doesn't violate any of [request]'s requirements. */
  fun canUseConfig(request: ImageRequest, config: Bitmap.Config): Boolean {
    // A non-hardware config can't conflict with the request, so it passes without further checks.
    if (!config.isHardware) return true
    if (!request.allowHardware) return false

    // An attached view without hardware acceleration can't draw a HARDWARE bitmap.
    val target = request.target
    // Only an attached view is checked. A detached view or a non-view target doesn't block the
    // hardware config.
    if (target is ViewTarget<*>) {
      val view = target.view
      if (view.isAttachedToWindow && !view.isHardwareAccelerated) return false
    }
    return true
  }

  /** Returns the [Options] used to load [request] at [size]. */
  fun createOptions(request: ImageRequest, size: Size): Options {
    val requiredInputBitmapConfig = if (request.transformations.isNotEmpty() && request.bitmapConfig !in VALID_TRANSFORMATION_CONFIGS) {
      // Transformations need a config they support, so fall back to 'ARGB_8888'.
      Bitmap.Config.ARGB_8888
    } else {
      // Otherwise keep the request's config.
      request.bitmapConfig
    }
    // A hardware config needs both the request's permission and the strategy's approval for this
    // size. If either fails, ARGB_8888 is used.
    val finalInputBitmapConfig = if (requiredInputBitmapConfig.isHardware) {
      if (canUseConfig(request, requiredInputBitmapConfig) && hardwareStrategy.allowHardwareMainThread(size)) {
        // Use the requested hardware config.
        requiredInputBitmapConfig
      } else {
        // Fallback to ARGB_8888 if we cannot safely use a hardware config.
        Bitmap.Config.ARGB_8888
      }
    } else {
      requiredInputBitmapConfig
    }

    // Network loads are disabled while offline.
    val networkCachePolicy = if (options.isOnline) request.networkCachePolicy else CachePolicy.DISABLED

    // Use FIT when either dimension is undefined.
    val scale = if (size.width == Dimension.Undefined || size.height == Dimension.Undefined) {
      Scale.FIT
    } else {
      request.scale
    }

    // RGB_565 is allowed only when there are no transformations and the final config isn't
    // ALPHA_8.
    val allowRgb565 = request.allowRgb565 && request.transformations.isEmpty()
      && finalInputBitmapConfig !== Bitmap.Config.ALPHA_8

    // Config, scale, allowRgb565 and networkCachePolicy are derived above, and size comes from the
    // caller. Every other field is passed on from the request unchanged.
    return Options(
      context = request.context,
      config = finalInputBitmapConfig,
      colorSpace = request.colorSpace,
      size = size,
      scale = scale,
      allowInexactSize = request.allowInexactSize,
      allowRgb565 = allowRgb565,
      premultipliedAlpha = request.premultipliedAlpha,
      diskCacheKey = request.diskCacheKey,
      headers = request.headers,
      tags = request.tags,
      parameters = request.parameters,
      memoryCachePolicy = request.memoryCachePolicy,
      diskCachePolicy = request.diskCachePolicy,
      networkCachePolicy = networkCachePolicy
    )
  }
}
