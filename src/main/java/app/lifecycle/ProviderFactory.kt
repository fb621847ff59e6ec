package app.lifecycle

import android.content.Context
import coil.ImageLoader
import coil.ImageLoaderFactory

/**
 * Builds the app's image loader for Coil, on first use.
 */
class ProviderFactory(private val context: Context) : ImageLoaderFactory {
    override fun newImageLoader(): ImageLoader = ImageLoader.Builder(context).build()
}
