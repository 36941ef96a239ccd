package adcontrol

/** The ad gate the tutorial screens hand on to the module screens: the app's AdManager. */
typealias AdController = ads.AdManager
