/*
 * Adapter for the other-apps list: updateItems swaps in a new list and redraws all rows, and each
 * bind fills a reused row from items by position.
 */
package ui.click

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.base.blur.OpenAppDialog
import app.network3.AppGroupType
import com.bumptech.glide.Glide
import com.selvelix.pregnancytrackerapp22.R
import com.selvelix.pregnancytrackerapp22.base.activities.OurAppsActivity
import com.selvelix.pregnancytrackerapp22.base.othersapps.MymApps

/**
 * Rows of the other-apps list (icon and name); a row click offers to open the app or its store
 * page in OpenAppDialog.
 */
class ActionHandler(
    val activity: OurAppsActivity,
    val appType: AppGroupType,
    val isGiftOrRandomEnabled: Boolean,
) : RecyclerView.Adapter<ActionHandler.Holder>() {

    var items: List<MymApps> = emptyList()

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.our_app_icon)
        val name: TextView = view.findViewById(R.id.our_app_name)
    }

    /**
     * A full redraw, since the new list is not compared with the old; the lint warning about that
     * is silenced.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateItems(apps: List<MymApps>) {
        items = apps
        notifyDataSetChanged()
    }

    /**
     * attachToRoot is false because the RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_base_our_app, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val app = items[position]
        holder.name.text = app.appName
        // Glide bound to the activity stops with its lifecycle; a new load into a recycled
        // ImageView replaces the old one.
        Glide.with(activity).load(app.appIconUrl).into(holder.icon)
        // Set again on each bind, so a recycled row opens the app it shows now.
        holder.itemView.setOnClickListener {
            OpenAppDialog(activity, app.appPackageName, null, app.appStoreUrl).show()
        }
    }

    override fun getItemCount(): Int = items.size
}
