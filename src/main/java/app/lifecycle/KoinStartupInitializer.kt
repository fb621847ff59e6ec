/*
 * Configures Koin at startup: it binds the application as the Android context and registers the
 * system, storage, network and repository modules. The instance is used as a KoinApplication
 * configuration block.
 */
package app.lifecycle

import app.di.CoreModules
import app.di.NetworkModule
import app.di.RepositoryModule
import com.belmenix.app.BelmenixApp
import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinApplication

class KoinStartupInitializer(
    private val app: BelmenixApp,
) : (KoinApplication) -> Unit {
    override fun invoke(scope: KoinApplication) {
        scope.run {
            androidContext(app)
            modules(
                listOf(
                    CoreModules.systemModule,
                    CoreModules.storageModule,
                    NetworkModule.module,
                    RepositoryModule.module
                )
            )
        }
    }
}
