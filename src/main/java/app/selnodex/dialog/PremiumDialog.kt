/*
 * Full-screen premium dialog whose content is all built in onCreate. It shows the app label in the
 * title and description and keeps an optional note in shared preferences. It also links to the
 * app's store page and lays out a menu of PendingAction items that each navigate to an onboarding
 * screen. menuItems must be set before onCreate runs, since nothing else reads it.
 */
package app.selnodex.dialog

import selnodex.identity.PendingAction
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TableLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.edit
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.children
import androidx.navigation.findNavController
import app.ui.effects.EdgeToEdgeHelper
import app.ui.effects.MultiCallbackAdapter
import app.ui.effects.SystemBars
import app.ui.effects.setScaleClickWithEvent
import com.selvelix.pregnancytrackerapp22.R
import kotlin.jvm.internal.Ref
import common.FragmentUtils

class PremiumDialog (val activity: Activity): Dialog(activity, R.style.FullScreenDialogStyle) {

    private var backgroundView: View? = null
    private var titleView: TextView? = null
    private var descriptionView: TextView? = null
    private var menuWrapper: LinearLayout? = null

    /**
     * Read only while onCreate builds the menu; null or empty leaves the menu wrapper without
     * rows.
     */
    var menuItems: Array<PendingAction>? = null

    private var sendButton: TextView? = null
    /**
     * Exposed as a plain Java field; it is null until onCreate finds the comment box.
     */
    @JvmField var commentInput: EditText? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // ADJUST_NOTHING keeps the full-screen window from resizing or panning when the keyboard
        // opens for the comment box.
        window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        // Requested after super.onCreate but before setContentView, the latest point at which a
        // window feature may be requested.
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        setContentView(R.layout.selnodex_dialog_premium)

        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        setCancelable(true)

        findViewById<View>(R.id.selnodex_premium_dialog_background)?.let{
            EdgeToEdgeHelper.applyInsetsListener(it, bindStatusBar = false, bindNavigationBar = true)

        }
        findViewById<ImageView>(R.id.selnodex_premium_dialog_close)?.setScaleClickWithEvent({
            dismiss()
        }, "selnodex_premium_close_click")
        findViewById<Button>(R.id.selnodex_premium_dialog_button_no)?.setScaleClickWithEvent({
            dismiss()
        }, "selnodex_premium_no_click")

        backgroundView = findViewById(R.id.selnodex_premium_dialog_background)

        findViewById<ImageView>(R.id.selnodex_premium_dialog_close)?.let{
            ViewCompat.setOnApplyWindowInsetsListener(it, MultiCallbackAdapter(Ref.ObjectRef<IntArray?>()))

        }


        sendButton = findViewById<TextView>(R.id.selnodex_premium_dialog_send)
        commentInput = findViewById(R.id.selnodex_premium_dialog_comment)
        val commentTitle = findViewById<TextView>(R.id.selnodex_premium_dialog_comment_title)


        // lấy message đã lưu
        val prefs = activity.getSharedPreferences("selnodex_settings", Context.MODE_PRIVATE)
        // The note is stored under comment_message in the selnodex_settings file, so it persists
        // across dialogs and app restarts.
        val savedMessage = prefs.getString("comment_message", "")

        commentInput?.setText(savedMessage)

        // The label reads Send for a blank saved note and Change otherwise, which matches what the
        // click handler sets after it saves or removes the note.
        sendButton?.text = if (savedMessage != null && savedMessage.isBlank()) activity.getString(R.string.selnodex_send) else activity.getString(R.string.selnodex_change)

        sendButton?.setScaleClickWithEvent({
            // The input is trimmed, so a note of only spaces counts as empty and removes the saved
            // key.
            val comment = commentInput?.text.toString().trim()

            if (comment.isNotEmpty()) {
                // lưu lại
                prefs.edit { putString("comment_message", comment) }

                sendButton?.text = activity.getString(R.string.selnodex_change)
                Toast.makeText(activity, activity.getString(R.string.selnodex_you_added_note), Toast.LENGTH_SHORT).show()
            } else {
                // xóa khỏi prefs
                prefs.edit {
                    remove("comment_message")
                }
                sendButton?.text = activity.getString(R.string.selnodex_send)
                Toast.makeText(activity, activity.getString(R.string.selnodex_you_removed_note), Toast.LENGTH_SHORT).show()
            }
        }, "selnodex_premium_send_click")


        // Opens the store details page for this app's own package; any failure, such as no app
        // able to handle the link, is swallowed.
        findViewById<TextView>(R.id.selnodex_premium_dialog_google)?.setScaleClickWithEvent({
            try {
                val packageName = context.packageName
                val intent = Intent(Intent.ACTION_VIEW).apply {
                    data = "https://play.google.com/store/apps/details?id=$packageName".toUri()
                }
                context.startActivity(intent)
            } catch (e: Exception) {
            }

        }, "selnodex_premium_google_click")

        findViewById<ImageView>(R.id.selnodex_premium_dialog_image)
        titleView = findViewById(R.id.selnodex_premium_dialog_title)
        findViewById<TextView>(R.id.selnodex_premium_dialog_subtitle)
        findViewById<LinearLayout>(R.id.selnodex_premium_dialog_features)
        menuWrapper = findViewById(R.id.selnodex_premium_dialog_menu_wrapper)

        descriptionView = findViewById<TextView>(R.id.selnodex_premium_dialog_description)
        findViewById<TextView>(R.id.selnodex_premium_dialog_try_premium)

        titleView?.text = run {
            val applicationInfo = context.applicationInfo
            // A labelRes of 0 means the label is not a resource, so the raw nonLocalizedLabel is
            // used instead; the description below repeats this lookup.
            if (applicationInfo.labelRes == 0) applicationInfo.nonLocalizedLabel.toString()
            else context.getString(applicationInfo.labelRes)
        }

        menuItems?.let { items ->
            if (items.isEmpty()) return@let

            val colors = activity.resources.getIntArray(R.array.selnodex_feature_menu_colors)

            // This is half the item count rounded up, so the menu never needs more than two rows.
            // For example, 5 items give ceil(2.5) = 3, so rows start at index 0 and 3 and hold 3
            // and then 2 cells.
            val colsPerRow = Math.ceil((items.size / 2f).toDouble()).toFloat().toInt()

            for (item in items) {
                // A new row starts at each position that is a multiple of colsPerRow, and each
                // cell is added to the last child of menuWrapper.
                if (items.indexOf(item) % colsPerRow == 0) {
                    val row = LinearLayout(activity)
                    val params = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    val margin = FragmentUtils.dpToPx(activity, 5f).toInt()
                    params.setMargins(margin, margin, margin, margin)
                    menuWrapper?.addView(row, params)
                }

                val cell = LinearLayout(activity)
                // Weight 1 lets the cells of one row share the spare width evenly.
                cell.layoutParams = TableLayout.LayoutParams(
                    TableLayout.LayoutParams.WRAP_CONTENT,
                    TableLayout.LayoutParams.WRAP_CONTENT,
                    1f
                )
                cell.gravity = Gravity.CENTER

                val label = TextView(activity)
                label.setTypeface(label.typeface, Typeface.BOLD)
                // The position is always below items.size, so the modulo leaves it unchanged and
                // item i takes colors[i]; the colors array therefore needs at least as many
                // entries as there are items.
                label.setTextColor(colors[items.indexOf(item) % items.size])
                label.gravity = Gravity.CENTER
                cell.addView(label)

                // item.priority is passed to getString as a string resource id.
                label.text = activity.getString(item.priority)

                label.setScaleClickWithEvent({
                    try {
                        // Navigates through the activity's nav_host_fragment and passes the item
                        // under pendingAction. The dialog stays open, and any failure, such as a
                        // missing nav controller, is dropped.
                        activity.findNavController(R.id.nav_host_fragment).navigate(
                            R.id.action_global_SelnodexOnboardingFragment,
                            bundleOf("pendingAction" to item)
                        )
                    } catch (e: Exception) {

                    }
                }, "selnodex_premium_menu_click")

                // each cell goes into the most recently added row
                (menuWrapper?.children?.last() as ViewGroup).addView(cell)
            }
        }


        descriptionView?.text = activity.getString(
            R.string.selnodex_you_are_subscriber_of_app,
            run {
                val ai = context.applicationInfo
                if (ai.labelRes == 0) ai.nonLocalizedLabel.toString()
                else context.getString(ai.labelRes)
            }
        )
    }

    override fun onStart() {
        super.onStart()
        // This runs on every start, so the edge-to-edge setup still holds after the dialog is
        // hidden and shown again.
        window?.let { SystemBars.makeEdgeToEdge(it, activity) }
    }

}
