package app.jalvedor

/**
 * The screen a quick bet (melvedor) was placed from; its name is sent with the tracking events.
 */
enum class JalveDorSource {
    Home,
    Live,
}
