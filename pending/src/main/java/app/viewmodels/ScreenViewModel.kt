package app.viewmodels

import androidx.lifecycle.a0_2
import androidx.lifecycle.c0_2

/**
 * Base view model exposing a screen's title, subtitle, navigation, dismiss and error state.
 */
abstract class ScreenViewModel : BaseViewModel() {

    /**
     * Subclasses provide each value; this class holds no state beyond BaseViewModel.
     */
    abstract val title: c0_2<String>

    abstract val subtitle: c0_2<String?>

    abstract val navigationEvents: a0_2

    abstract val dismissEvents: a0_2

    abstract val errorMessage: c0_2<String?>

    abstract fun reload()

    abstract fun clear()
}
