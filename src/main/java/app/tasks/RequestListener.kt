/*
 * Lets a caller set, or clear with null, the com.facebook.f_2 request currently in effect.
 */
package app.tasks

interface RequestListener {
    fun setCurrentRequest(request: com.facebook.f_2?)
}
