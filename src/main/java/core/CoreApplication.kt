package core

import android.app.Application

/** The base of the app's Application class. */
open class CoreApplication : Application()
