package app.fragment.listeners

import android.app.AlertDialog
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.ui.effects.setScaleClick
import app.week.WeekSection.WeekPhase
import com.selvelix.pregnancytrackerapp22.R
import com.selvelix.pregnancytrackerapp22.pregnancytracker.fragments.PrtHomeFragment
import com.selvelix.pregnancytrackerapp22.pregnancytracker.utilities.PregnancyUtils
import com.selvelix.pregnancytrackerapp22.pregnancytracker.utilities.PrtSharedPrefUtils
import common.FragmentUtils
import java.util.Locale

/**
 * The week-page branches of the app.home.ui click listeners: kinds 0..2 pick the baby, mother or
 * advice text, 3 opens the read-more dialog, 4 goes to the previous week and 5 to the next.
 */
class WeekClickListener(val fragment: PregnancyWeekFragment, val kind: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> selectPhase(WeekPhase.BABY_INFO) { fragment.adReady = true }
            1 -> selectPhase(WeekPhase.MOTHER_INFO) { fragment.interstitialReady = true }
            2 -> selectPhase(WeekPhase.ADVICE) { fragment.rewardReady = true }
            3 -> showDescription()
            // Pages are zero-based: the previous week is page weekNumber - 2, the next weekNumber.
            4 -> moveHomePager(fragment.weekNumber - 2)
            else -> moveHomePager(fragment.weekNumber)
        }
    }

    // The phase is written to the fragment field and to the view model before the views are
    // refreshed; the ready flag is set before refreshProgress runs. Title and scroll view return
    // to the top.
    private fun selectPhase(phase: WeekPhase, setReady: () -> Unit) {
        fragment.weekState = phase
        fragment.viewModel.state.value = phase
        fragment.updateStateViews()
        setReady()
        fragment.refreshProgress()
        fragment.binding?.titleText?.scrollTo(0, 0)
        fragment.binding?.scrollView?.scrollTo(0, 0)
    }

    // Only a PrtHomeFragment parent that is still usable gets its pager moved.
    private fun moveHomePager(page: Int) {
        val home = fragment.requireParentFragment() as? PrtHomeFragment ?: return
        if (!FragmentUtils.isFragmentInvalid(home) && home.context != null) {
            home.binding?.viewPager?.setCurrentItem(page, false)
        }
    }

    private fun showDescription() {
        if (FragmentUtils.isActivityInvalid(fragment.activity)) return
        val activity = fragment.requireActivity()
        val week = fragment.week
        val info: String
        val title: String
        when (fragment.weekState) {
            WeekPhase.BABY_INFO -> {
                info = week?.babyInfo.toString()
                title = fragment.getString(R.string.prt_baby_at_week, fragment.weekNumber)
            }
            WeekPhase.MOTHER_INFO -> {
                info = week?.momInfo.toString()
                title = fragment.getString(R.string.prt_mother_at_week, fragment.weekNumber)
            }
            else -> {
                // Only the checklist text gets its first letter title-cased.
                info = week?.checklist.toString().replaceFirstChar { c ->
                    if (c.isLowerCase()) c.titlecase(Locale.getDefault()) else c.toString()
                }
                title = fragment.getString(R.string.prt_advice_at_week, fragment.weekNumber)
            }
        }
        val dialogView = activity.layoutInflater.inflate(R.layout.prt_dialog_description, null)
        val alertDialog = AlertDialog.Builder(activity, R.style.FullScreenDialogStyle).setView(dialogView).create()
        alertDialog.window?.setLayout(-1, -1)
        alertDialog.show()
        dialogView.findViewById<TextView>(R.id.description_textview).text = info
        dialogView.findViewById<TextView>(R.id.title_textview).text = title
        dialogView.findViewById<ImageView>(R.id.baby_imageview).setImageResource(
            PregnancyUtils.getPregnancyImageRes(fragment.weekNumber, PrtSharedPrefUtils.PrtPrefs.getLastPeriodStartMs())
        )
        // back_layout is optional; without it no click handler is attached.
        dialogView.findViewById<View>(R.id.back_layout)?.setScaleClick { alertDialog.dismiss() }
    }
}
