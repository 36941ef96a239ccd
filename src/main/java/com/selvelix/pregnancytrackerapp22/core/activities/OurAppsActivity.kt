/*
 * Screen that lists the group's other apps: start() packs the group and a test flag into the
 * launching intent, and onCreate reads them back. It then themes the views from
 * MymOtherAppsManager's settings and asks an AppsLoader for the list. Successful loads go straight
 * into the AppsAdapter built in bindViews. Loading and failure callbacks are only logged, so the
 * list keeps whatever it last showed. A true test flag turns on the manager's forced update before
 * the load starts.
 */
package com.selvelix.pregnancytrackerapp22.core.activities

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.selvelix.pregnancytrackerapp22.core.othersapps.MymApps
import com.selvelix.pregnancytrackerapp22.core.othersapps.MymOtherAppsManager
import colors.ColorResolver
import extensions.applyEdgeToEdge
import extensions.trackClick
import resources.R
import appsloader.AppsCallback
import appsloader.AppsLoader
import appsloader.GroupType
import adapters.AppsAdapter

class OurAppsActivity : AppCompatActivity() {
    companion object {
        /**
         * isTest defaults to false, so ordinary callers pass only the context and the group.
         */
        fun start(context: Context, groupType: GroupType, isTest: Boolean = false) {
            val intent = Intent(context, OurAppsActivity::class.java).apply {
                putExtra("groupType", groupType)
                putExtra("isTest", isTest)
            }
            context.startActivity(intent)
        }
    }

    private lateinit var adapter: AppsAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyEdgeToEdge()
        setContentView(R.layout.activity_base_others_apps)

        // This must run before the load below, because the success callback writes to the lateinit
        // adapter created here.
        bindViews()

        // The typed getSerializableExtra overload only exists from API 33 on
        val groupType = (if (Build.VERSION.SDK_INT >= 33) {
            // On either branch, a missing or mistyped extra falls back to APPWEST.
            intent.getSerializableExtra("groupType", GroupType::class.java)
        } else {
            intent.getSerializableExtra("groupType") as? GroupType
        }) ?: GroupType.APPWEST

        val isTest = (if (Build.VERSION.SDK_INT >= 33) {
            intent.getSerializableExtra("isTest", Boolean::class.javaObjectType)
        } else {
            intent.getSerializableExtra("isTest") as? Boolean
        }) ?: false
        // A missing or non-Boolean extra counts as false; when it is true, the manager's
        // shouldUpdate reports true whatever the last update time.
        if (isTest) MymOtherAppsManager.enableForceUpdate()

        AppsLoader().apply {
            setCallback(object : AppsCallback {
                override fun onSuccessful(apps: List<MymApps>) {
                    Log.d("MymOtherApps", "onSuccessful: $apps")
                    updateAdapter(apps)
                }

                override fun onLoading() {
                    Log.d("MymOtherApps", "onLoading: ")
                }

                override fun onFailed(message: String) {
                    Log.d("MymOtherApps", "onFailed: $message")
                }
            })
            load(groupType)
        }
    }

    private fun bindViews() {
        val recyclerView = findViewById<RecyclerView>(R.id.design_recycler_view_others_apps)
        val backButton = findViewById<ImageButton>(R.id.our_apps_toolbar_back)
        val toolbarTitle = findViewById<TextView>(R.id.our_apps_toolbar_title)
        val descriptionTitle = findViewById<TextView>(R.id.our_apps_description)

        // Each theming value is optional, and a null leaves the layout's own background, text or
        // colour in place.
        MymOtherAppsManager.backgroundDrawable?.also {
            window.setBackgroundDrawable(it)
        }

        MymOtherAppsManager.title?.also {
            toolbarTitle.text = it
        }
        MymOtherAppsManager.titleColor?.also {
            // The title colour also tints the back arrow, so both toolbar controls match.
            toolbarTitle.setTextColor(ColorResolver.resolve(this, it))
            backButton.setColorFilter(ColorResolver.resolve(this, it))
        }
        MymOtherAppsManager.descriptionColor?.also {
            descriptionTitle.setTextColor(ColorResolver.resolve(this, it))
        }

        backButton.trackClick("our_apps_toolbar_back") {
            finish()
        }

        adapter = AppsAdapter(this)
        recyclerView.adapter = adapter
    }

    private fun updateAdapter(list: List<MymApps>) {
        adapter.updateItems(list)
    }
}
