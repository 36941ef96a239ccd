package configapp

/** Holds the in-app remote-config defaults that the Application hands on at start. */
class RemoteConfigApp(private val dialog: HashMap<String, Any?>) {
    fun getDialog(): HashMap<String, Any?> = dialog

    companion object {
        var instance: RemoteConfigApp? = null
    }
}
