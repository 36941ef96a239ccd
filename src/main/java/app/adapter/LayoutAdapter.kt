/*
 * Builds view holders by inflating the subclass's layout resource and passing the view to
 * createViewHolder.
 */
package app.adapter

import adapter.ViewHolderFactory
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

abstract class LayoutAdapter<VH : RecyclerView.ViewHolder> : BaseItemAdapter<VH>(), ViewHolderFactory<VH> {

    final override fun onCreateViewHolder(parent: ViewGroup): VH {
        // attachToRoot is false, so the parent only supplies layout params.
        val layoutView = LayoutInflater.from(parent.context).inflate(getLayoutId(), parent, false)
        return createViewHolder(layoutView)
    }

    abstract fun getLayoutId(): Int

    abstract fun createViewHolder(view: View): VH
}
