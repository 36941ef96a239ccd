/*
 * Callback for a list row tap, with its view and position.
 */
package listeners

import android.view.View

interface ItemClickListener {
    fun onItemClick(view: View, position: Int)
}
