package adconfig

/** The pregnancy-tracker tutorial's ads: the app's AdManager. */
typealias AdConfig = ads.AdManager
