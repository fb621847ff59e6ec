package app.ui.state

/**
 * Text of the SignalR host URL field; valid under the same rule as [UrlState], since the hub is
 * reached over http or https.
 */
class SignalrUrlState(initialText: String) : UrlState(initialText)
