/*
 * Dialog that offers to open another app by package name. When that app is not installed, it sends
 * the user to a web link or to the store page instead. onCreate checks installation once to choose
 * the text and icon. It registers the dialog itself as the click listener for the yes and cancel
 * views, so both clicks arrive in onClick, which checks installation again.
 */
package app.base.blur

import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.onboarding.BackgroundItem
import app.ui.DrawableUtils
import app.ui.effects.setScaleClickWithEvent
import com.selvelix.pregnancytrackerapp22.R
import com.selvelix.pregnancytrackerapp22.base.activities.OurAppsActivity
import common.FragmentUtils

class OpenAppDialog(
    val ourAppsActivity: OurAppsActivity,
    val packageName: String,
    val config: BackgroundItem?,
    val url: String?,
) : BaseBlurDialog(ourAppsActivity), View.OnClickListener {

    /**
     * Starts true but is overwritten by the package lookup in onCreate and again on every yes
     * click.
     */
    var appInstalled: Boolean = true

    override fun onClick(v: View) {
        when (v.id) {
            R.id.dialog_open_app_yes -> {
                // The lookup is repeated here, so an install or uninstall while the dialog is open
                // still picks the right branch.
                appInstalled = try {
                    ourAppsActivity.packageManager.getPackageInfo(packageName, 0)
                    true
                } catch (e: PackageManager.NameNotFoundException) {
                    false
                }

                if (appInstalled) {
                    val launchIntent = ourAppsActivity.packageManager.getLaunchIntentForPackage(packageName)
                    // An installed app with no launcher activity gives a null intent; nothing
                    // starts, but the dialog is still dismissed below.
                    if (launchIntent != null) {
                        ourAppsActivity.startActivity(launchIntent)
                    }
                } else {
                    if (url != null) {
                        // An empty url returns before any dismiss call, so the dialog stays open.
                        if (TextUtils.isEmpty(url)) {
                            Log.e("AdmUtils", "openLink: url is null")
                            return
                        }
                        val link = if (!url.startsWith("http")) "http://$url" else url
                        try {
                            ourAppsActivity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
                        } catch (e: Exception) {
                        }
                        dismiss()
                        return
                    }
                    // Only a null url falls through to the store page for the package.
                    FragmentUtils.openStore(ourAppsActivity, packageName)
                }
                dismiss()
            }
            R.id.dialog_open_app_cancel -> dismiss()
        }
    }

    @SuppressLint("MissingInflatedId")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_base_open_app)

        appInstalled = try {
            ourAppsActivity.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }

        // Cập nhật text và icon theo trạng thái cài app
        findViewById<TextView>(R.id.dialog_open_app_text).setText(
            if (appInstalled) R.string.design_open_app_text
            else R.string.design_open_app_store_text
        )
        findViewById<ImageView>(R.id.dialog_open_app_main_icon).setImageResource(
            if (appInstalled) R.drawable.design_app_open_img
            else R.drawable.design_redirect_store_img
        )

        findViewById<View>(R.id.dialog_open_app_cancel).setScaleClickWithEvent(this, "open_app_cancel_click")

        // The yes button starts with a gradient built from the yes-button color, which is replaced
        // by the config's background when one is given.
        findViewById<TextView>(R.id.dialog_open_app_yes).apply {
            setScaleClickWithEvent(this@OpenAppDialog, "open_app_yes_click")

            // Gradient mặc định
            background = DrawableUtils.createGradientDrawable(
                ourAppsActivity,
                100f,
                GradientDrawable.Orientation.TR_BL,
                R.color.design_aw_open_app_yes_button_color
            )

            // Gradient theo config (nếu có)
            config?.background?.let { background = it }
        }

        config?.let {
            // Đổi icon chính
            findViewById<ImageView>(R.id.dialog_open_app_main_icon).apply {
                setImageResource(
                    if (appInstalled) R.drawable.design_app_open_img
                    else R.drawable.design_redirect_store_img
                )
            }
        }
    }
}
