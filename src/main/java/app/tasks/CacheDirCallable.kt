/*
 * Lets com.facebook.e_2.j.cacheDir be read as a Callable, fetched again on each call.
 */
package app.tasks

import java.io.File
import java.util.concurrent.Callable

class CacheDirCallable : Callable<File> {
    override fun call(): File {
        return com.facebook.e_2.j.cacheDir
    }
}
