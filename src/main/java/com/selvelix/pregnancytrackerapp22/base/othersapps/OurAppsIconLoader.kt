/*
 * Gets a list of other apps, either the stored one or a fresh copy from the network, and hands one
 * app's icon to a RandomIconCallback. loadRandomIcon is the entry point. When an update is due it
 * requests the list for the current style and saves a successful body. Whether the request
 * succeeds, returns an error or fails, showRandom then reads the stored list, so callers get an
 * icon from whatever list was saved last.
 */
package com.selvelix.pregnancytrackerapp22.base.othersapps

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import app.network3.AppGroupType
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import ourapps.AdWaterfall
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Picks a random app of the stored list (fetched again from the other-apps service when
 * MymOurAppsManager says an update is due) and loads its icon; without a context nothing loads.
 */
class OurAppsIconLoader {
    /**
     * The code of this style selects which list the service is asked for; it stays NEGRONI until
     * setStyle changes it.
     */
    private var style: AppGroupType = AppGroupType.NEGRONI

    /**
     * Returns this loader so setStyle can be chained with loadRandomIcon.
     */
    fun setStyle(style: AppGroupType) = apply { this.style = style }

    fun loadRandomIcon(callback: RandomIconCallback) {
        if (!MymOurAppsManager.isUpdateDue()) {
            showRandom(MymOurAppsManager.getApps(), callback)
            return
        }
        AdWaterfall.clientBuilder.value.build().create(OurAppsApiService::class.java)
            .getApps(style.code)
            .enqueue(object : Callback<List<MymApps>> {
                override fun onResponse(call: Call<List<MymApps>>, response: Response<List<MymApps>>) {
                    // A null body or an unsuccessful response saves nothing, so the stored list
                    // stays as it was.
                    response.body()?.takeIf { response.isSuccessful }?.let { MymOurAppsManager.saveApps(it) }
                    showRandom(MymOurAppsManager.getApps(), callback)
                }

                override fun onFailure(call: Call<List<MymApps>>, t: Throwable) {
                    // A network failure still shows an icon picked from the list stored earlier.
                    showRandom(MymOurAppsManager.getApps(), callback)
                }
            })
    }

    private fun showRandom(apps: List<MymApps>, callback: RandomIconCallback) {
        val context = MymOurAppsManager.context ?: return
        // An empty list gives no icon, and the callback is not called.
        val app = apps.randomOrNull() ?: return
        Glide.with(context).asBitmap().load(app.appIconUrl).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                // The count is the size of the whole list, not the position of the picked app.
                callback.onIconLoaded(BitmapDrawable(context.resources, resource), apps.size)
            }

            override fun onLoadCleared(placeholder: Drawable?) {}
        })
    }
}
