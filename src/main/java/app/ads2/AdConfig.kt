package app.ads2

/**
 * The ad part of the app config: clicks allowed before ads stop (0 = no limit), seconds between
 * two splash ads on a return to the foreground, and the network and unit that serve each slot.
 */
class AdConfig(val adClickLimit: Int, val kaipinAdShowInterval: Long, val slots: Map<String, AdSlot>?)

/**
 * network is one of AdProviders.GOOGLE, FACEBOOK and TT.
 */
class AdSlot(val network: String?, val unitId: String?)
