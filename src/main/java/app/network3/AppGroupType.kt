package app.network3

/**
 * The group of apps the other-apps list shows; [code] is the path segment the other-apps service
 * is asked for.
 */
enum class AppGroupType(val code: String) {
    NEGRONI("negroni"),
    APPWEST("appwest")
}
