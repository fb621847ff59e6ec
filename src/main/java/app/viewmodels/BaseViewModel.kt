package app.viewmodels

import androidx.lifecycle.ViewModel

/**
 * Base of the app's screen view models.
 */
abstract class BaseViewModel : ViewModel()
