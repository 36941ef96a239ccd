/*
 * Single-method factory, usable as a lambda, that builds a holder for a parent group.
 */
package adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

fun interface ViewHolderFactory<VH : RecyclerView.ViewHolder?> {
    fun createViewHolder(parent: ViewGroup?): VH
}
