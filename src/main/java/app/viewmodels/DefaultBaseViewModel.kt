package app.viewmodels

/**
 * Default implementation of [BaseViewModel].
 * */
class DefaultBaseViewModel : BaseViewModel()
