/*
 * Registers the repositories and view models in one Koin module. Repositories are singles shared
 * by every screen, while each viewModel definition gives one instance per ViewModel owner, which
 * the Android ViewModel framework keeps across configuration changes. Each get() infers its type
 * from the constructor parameter it fills. Where a named("baseUrl") qualifier is added, the
 * qualifier and that type together pick between the BaseUrlConfig and HttpUrl entries that
 * NetworkModule declares under that name.
 */
package app.di

import app.data.repository.AppConfigRepository
import app.data.repository.MelvedorRepository
import app.data.repository.ProfileRepository
import app.data.repository.SearchRepository
import app.data.repository.SessionRepository
import app.data.repository.SmsRepository
import app.data.repository.TicketRepository
import app.home.state.FreebetRepositoryImpl
import app.jalvedor.JalveDorManager
import app.models.ConfigModelImpl
import app.models.InboxmodelImpl
import app.models.ProfileModelImpl
import app.models.RegistrationModelImpl
import app.models.SearchModelImpl
import app.ui.error.ErrorDialogFactory
import app.viewmodels.LanguageSelectionViewModel
import app.viewmodels.LiveBetViewModel
import app.viewmodels.HomeViewModel
import app.viewmodels.LoginViewModel
import app.viewmodels.SearchViewModel
import app.viewmodels.MainViewModel
import app.viewmodels.AccountTransactionViewModel
import app.viewmodels.SettingsViewModel
import app.viewmodels.MyBetsViewModel
import jalvedor.JalveDorFlags
import org.koin.core.qualifier.named
import repository.HomeStateRepository
import jalvedor.JalveDorListener
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.binds
import org.koin.dsl.module

/**
 * Every repository bound to its implementation, and the view models.
 */
object RepositoryModule {

    val module = module {
        single<SessionRepository>(definition = UserRepositoryModule)
        single<AppConfigRepository> { ConfigModelImpl(get(), get(), get()) }
        single<ProfileRepository> { ProfileModelImpl(get()) }
        single<SmsRepository> { RegistrationModelImpl(get(), get()) }
        single<TicketRepository> { InboxmodelImpl(get()) }
        single<SearchRepository> { SearchModelImpl(get()) }
        single<MelvedorRepository>(definition = CacheModule)
        // Bound only as JalveDorFlags, so a request for FreebetRepositoryImpl by its own type does
        // not resolve.
        single<JalveDorFlags> { FreebetRepositoryImpl(get()) }
        single(definition = TokenStoreModule)
        // binds also registers this one instance as JalveDorManager and JalveDorListener, so
        // consumers of either interface share it.
        single(definition = ComposedServiceModule) binds arrayOf(JalveDorManager::class, JalveDorListener::class)
        single { ErrorDialogFactory(get()) }
        single<HomeStateRepository>(definition = AppConfigModule)

        // Each constructor parameter needs its own get(). Adding a parameter means adding a get()
        // here, and its type must be declared in a loaded module.
        viewModel { MainViewModel(get(), get(), get(), get(), get()) }
        viewModel(definition = LoginViewModelModule)
        viewModel(definition = ToggleViewModelModule)
        viewModel(definition = BettingViewModelModule)
        viewModel(definition = NavigationViewModelModule)
        viewModel(definition = RegistrationViewModelModule)
        viewModel(definition = LiveViewModelModule)
        viewModel(definition = DepositViewModelModule)
        viewModel(definition = BalanceViewModelModule)
        viewModel(definition = ProfileViewModelModule)
        viewModel(definition = SmsVerificationViewModelModule)
        viewModel(definition = SmsResendViewModelModule)
        viewModel(definition = MenuViewModelModule)
        // The named qualifier gives these view models the API and web address rather than the
        // SignalR one, because the parameter type is BaseUrlConfig.
        viewModel { SearchViewModel(get(), get(), get(), get(named("baseUrl"))) }
        viewModel { AccountTransactionViewModel(get(), get(), get(), get(), get(named("baseUrl"))) }
        viewModel { LanguageSelectionViewModel(get(), get(), get()) }
        // Nine parameters are each resolved by their inferred type, so two parameters of the same
        // type would receive the same single.
        viewModel { LiveBetViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get()) }
        viewModel { HomeViewModel(get(), get(), get(), get(named("baseUrl"))) }
        viewModel { LoginViewModel(get(), get(), get()) }
        viewModel { SettingsViewModel(get(), get(), get(), get(named("baseUrl"))) }
        viewModel { MyBetsViewModel(get(), get(), get(), get(), get(named("baseUrl"))) }
    }
}
