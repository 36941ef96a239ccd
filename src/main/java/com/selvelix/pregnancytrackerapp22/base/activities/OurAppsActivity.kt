/*
 * Shows a list of apps for one AppGroupType. It reads the group and the toolbar icon type from the
 * extras that start puts in, decides whether the toolbar ad label is visible, and fetches the list
 * asynchronously. The ActionHandler set on the RecyclerView is also placed in an AdapterHolder
 * inside the AppsHolder given to AppsCallback, so the response reaches the adapter on screen. The
 * back button finishes the activity and sends a click tag chosen from remote config.
 */
package com.selvelix.pregnancytrackerapp22.base.activities

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import ui.click.ActionHandler
import callbacks.AppsCallback
import com.google.gson.reflect.TypeToken
import com.selvelix.pregnancytrackerapp22.R
import com.selvelix.pregnancytrackerapp22.base.othersapps.AdapterHolder
import remoteconfig.RemoteConfigHelper.ConfigProvider
import retrofit2.converter.gson.GsonConverterFactory
import ourapps.AdWaterfall
import app.network3.AppGroupType
import ourapps.AppsHolder
import com.selvelix.pregnancytrackerapp22.base.othersapps.OurAppsApiService
import app.ui.effects.setScaleClickWithEvent
import app.ui.effects.applyWindowInsets

class OurAppsActivity : AppCompatActivity() {
    companion object {
        const val NO_VALUE: Int = 0

        /** The extras onCreate reads: the group and the toolbar icon type the list was opened from. */
        fun start(context: Context, groupType: AppGroupType, iconType: String?) {
            context.startActivity(Intent(context, OurAppsActivity::class.java).apply {
                putExtra("groupType", groupType)
                putExtra("our_apps_toolbar_icon_type", iconType)
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_base_others_apps)

        val rootView = findViewById<View>(R.id.root)
        applyWindowInsets(this, rootView, false)

        val ourAppsIcon = intent.getStringExtra("our_apps_toolbar_icon_type")
        // From API 33 the typed getSerializableExtra is used, and older versions use a safe cast;
        // a missing or wrongly typed extra falls back to APPWEST.
        val appType: AppGroupType =
            (if (Build.VERSION.SDK_INT >= 33) {
                intent.getSerializableExtra("groupType", AppGroupType::class.java)
            } else {
                intent.getSerializableExtra("groupType") as? AppGroupType
            }) ?: AppGroupType.APPWEST
        // Comparing with true turns a missing extra into false.
        val isTest = (if (Build.VERSION.SDK_INT >= 33) {
            intent.getSerializableExtra("isTest", Boolean::class.javaObjectType)
        } else {
            intent.getSerializableExtra("isTest") as? Boolean
        }) == true
        // True only for NEGRONI opened with the icon_random type; icon_gift or a null icon type
        // gives false.
        val isGiftOrRandomEnabled = appType == AppGroupType.NEGRONI &&
                (ourAppsIcon == "icon_random")

        val recyclerView =
            findViewById<RecyclerView>(R.id.design_recycler_view_others_apps)
        val toolbarBack = findViewById<ImageButton>(R.id.our_apps_toolbar_back)
        val toolbarTitle = findViewById<TextView>(R.id.our_apps_toolbar_title)
        val toolbarAd = findViewById<TextView>(R.id.our_apps_toolbar_ad)
        val riskTextView = findViewById<TextView>(R.id.our_apps_description)
        val sudTextView = findViewById<TextView>(R.id.our_apps_description_sub)

        // NEGRONI with icon_random hides the label; NEGRONI with icon_gift, or any APPWEST call,
        // shows it; other cases keep the layout's own visibility.
        if (appType == AppGroupType.NEGRONI) {
            if (ourAppsIcon == "icon_random") {
                toolbarAd.visibility = View.GONE
            } else if (ourAppsIcon == "icon_gift") {
                toolbarAd.visibility = View.VISIBLE
            }
        } else if (appType == AppGroupType.APPWEST) {
            toolbarAd.visibility = View.VISIBLE
        }


        val ourAppsAdapter = ActionHandler(this, appType, isGiftOrRandomEnabled)

        recyclerView.adapter = ourAppsAdapter
        // The adapter's only link to the network result is this holder chain passed to
        // AppsCallback below.
        val listener = AppsHolder().apply {
            adapterHolder = AdapterHolder().apply {
                adapter = ourAppsAdapter
            }
        }
        Log.d("MymOtherApps", "onLoading: ")

        val converter = GsonConverterFactory.create()
        val allAppsList = TypeToken.get(object : TypeToken<List<Any>>() {}.type)
        val apiServiceInterface: OurAppsApiService =
            AdWaterfall.clientBuilder.value.build().create(OurAppsApiService::class.java)

        // The request is keyed by the group's code and runs asynchronously, so the list starts out
        // with whatever the adapter holds until the callback fires.
        apiServiceInterface
            .getApps(appType.code)
            .enqueue(AppsCallback(listener))
        // Read from remote config rather than from the intent extra; any value other than
        // icon_gift, including a missing one, gives the random tag.
        val clickEventTag =
            if (ConfigProvider.getValues().getString("our_apps_toolbar_icon_type") == "icon_gift") {
                "our_apps_gift_icon_click"
            } else {
                "our_apps_random_icon_click"
            }
        // The view parameter is unused; every tap just closes this screen.
        setScaleClickWithEvent(toolbarBack, { view: View? ->
            run {
                finish()
            }
        }, clickEventTag)
    }
}
