package adconfig

/** The baby-heartbeat tutorial's ads: the app's AdManager. */
typealias TutorialAds = ads.AdManager
