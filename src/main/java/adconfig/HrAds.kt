package adconfig

/** The heart-rate tutorial's ads: the app's AdManager. */
typealias HrAds = ads.AdManager
