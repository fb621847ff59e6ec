package app.di

import app.models.PopOverTicketModel
import com.belmenix.app.BelmenixApp
import org.koin.android.ext.koin.androidApplication
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Shares BelmenixApp's coroutineScope; the cast throws if the application is another class. The model starts
 * watching the session for pop-over messages as it is created.
 */
val TokenStoreModule: Scope.(ParametersHolder) -> PopOverTicketModel = {
    PopOverTicketModel(get(), get(), (androidApplication() as BelmenixApp).coroutineScope)
        .also { it.initialise() }
}
