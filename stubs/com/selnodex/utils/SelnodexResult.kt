// Stand-in result and callback types of the Selnodex billing SDK (see com.selnodex.Selnodex).
package com.selnodex.utils

sealed class SelnodexResult<out T> {
    class Success<T>(val value: T) : SelnodexResult<T>()
    class Error(val error: Throwable) : SelnodexResult<Nothing>()
}

fun interface ResultCallback<in T> {
    fun onResult(result: T)
}

fun interface ErrorCallback {
    fun onResult(error: Throwable?)
}

class TimeInterval private constructor(val seconds: Int) {
    companion object {
        @JvmStatic
        fun seconds(seconds: Int) = TimeInterval(seconds)
    }
}
