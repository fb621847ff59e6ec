package app.config

/**
 * A server address the app talks to: the API and web host ("baseUrl" in Koin) or the SignalR hub
 * ("signalrBaseUrl"). Taken from the debug host setting when one is switched on.
 */
data class BaseUrlConfig(val baseUrl: String)
