/*
 * Shows one pregnancy week's details. onCreate reads the week number and PrtWeek from the
 * arguments. onCreateView checks that each required child view exists, builds a
 * ScrollDetailBinding, and wires six tappable areas to WeekClickListener with indexes 0 to 5. It
 * also copies the current WeekPhase from a view model shared at activity scope. onViewCreated
 * fills the text and image and sets the arrow visibility. updateStateViews shows one divider and
 * the matching text for the phase. refreshProgress opens the activity's ad gate only when three
 * ready flags are all set.
 */
package app.fragment.listeners

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBindings
import app.databinding.ScrollDetailBinding
import app.ui.effects.setScaleClick
import app.ui.effects.setScaleClickWithEvent
import common.FragmentUtils
import app.week.WeekSection.WeekPhase
import com.selvelix.pregnancytrackerapp22.R
import com.selvelix.pregnancytrackerapp22.pregnancy_tracker.activities.PregnancyTrackerActivity
import com.selvelix.pregnancytrackerapp22.pregnancytracker.models.PrtWeek
import com.selvelix.pregnancytrackerapp22.pregnancytracker.utilities.PregnancyUtils
import com.selvelix.pregnancytrackerapp22.pregnancytracker.utilities.PrtSharedPrefUtils
import java.util.Locale

class PregnancyWeekFragment : Fragment() {
    /**
     * Cleared in onDestroyView, so every use goes through a safe call.
     */
    var binding: ScrollDetailBinding? = null
    /**
     * Bundle.getInt returns 0 when the key is absent.
     */
    var weekNumber: Int = 0
    var week: PrtWeek? = null
    /**
     * Copied once in onCreateView; later changes to the view model's LiveData do not reach it
     * here.
     */
    var weekState: WeekPhase? = null
    /**
     * These three flags are read and reset only by refreshProgress.
     */
    var adReady = false
    var interstitialReady = false
    var rewardReady = false

    /**
     * activityViewModels gives every fragment in the same activity the same instance.
     */
    val viewModel: WeekViewModelStore by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws IllegalStateException when the fragment was created without
        // arguments.
        weekNumber = requireArguments().getInt("prt_week_number_name")
        // On API 33 and newer the typed getParcelable overload is used, and older versions use the
        // untyped one. The cast yields null when the key is missing.
        week = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireArguments().getParcelable(
                "prt_week_object_name",
                Parcelable::class.java
            )
        } else {
            requireArguments().getParcelable<Parcelable>("prt_week_object_name")
        }) as PrtWeek?
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = inflater.inflate(R.layout.prt_fragment_week, container, false)

        // Looks up a required child view and fails with the view's resource name when it is missing.
        fun <T : View> findRequired(id: Int): T =
            ViewBindings.findChildViewById<T>(rootView, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + rootView.resources.getResourceName(id)
                )

        val adviceLayout = findRequired<RelativeLayout>(R.id.advice_layout)
        val adviceSelectedView = findRequired<View>(R.id.advice_selected_view)
        val babyImageView = findRequired<ImageView>(R.id.baby_imageview)
        val babyLayout = findRequired<RelativeLayout>(R.id.baby_layout)
        val babySelectedView = findRequired<View>(R.id.baby_selected_view)
        val description = findRequired<TextView>(R.id.description)
        val descriptionRightLayout = findRequired<LinearLayout>(R.id.description_right_layout)
        val descriptionScrollView = findRequired<NestedScrollView>(R.id.description_scroll_view)
        findRequired<LinearLayout>(R.id.image_layout)
        val motherLayout = findRequired<RelativeLayout>(R.id.mother_layout)
        val motherSelectedView = findRequired<View>(R.id.mother_selected_view)
        val nextLayout = findRequired<LinearLayout>(R.id.next_layout)
        val previousLayout = findRequired<LinearLayout>(R.id.previous_layout)
        val weekNumberText = findRequired<TextView>(R.id.week_number_text)
        // The layout root must be a LinearLayout, or this cast throws ClassCastException.
        binding = ScrollDetailBinding(
            rootView as LinearLayout,
            adviceLayout,
            adviceSelectedView,
            babyImageView,
            babyLayout,
            babySelectedView,
            description,
            descriptionRightLayout,
            descriptionScrollView,
            motherLayout,
            motherSelectedView,
            nextLayout,
            previousLayout,
            weekNumberText
        )

        // The number tells WeekClickListener which area was tapped; the first four calls also pass
        // an event name.
        babyLayout.setScaleClickWithEvent("pregnancy_baby_tab", func = WeekClickListener(this, 0))
        binding?.footerLayout?.setScaleClickWithEvent("pregnancy_mother_tab", func = WeekClickListener(this, 1))
        binding?.headerLayout?.setScaleClickWithEvent("pregnancy_advice_tab", func = WeekClickListener(this, 2))
        binding?.contentLayout?.setScaleClickWithEvent(
            "pregnancy_read_more",
            func = WeekClickListener(this, 3)
        )

        binding?.rightLayout?.setScaleClick(func = WeekClickListener(this, 4))
        binding?.leftLayout?.setScaleClick(func = WeekClickListener(this, 5))
        ViewModelProvider(
            viewModelStore,
            defaultViewModelProviderFactory,
            defaultViewModelCreationExtras
        )[HomeViewModel::class.java]
        // This is null until something sets the state, and then updateStateViews takes its else
        // branch.
        weekState = viewModel.state.value
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.footerText?.text = getString(R.string.prt_week_number, weekNumber)
        binding?.iconImage?.setImageResource(
            PregnancyUtils.getPregnancyImageRes(
                weekNumber,
                PrtSharedPrefUtils.PrtPrefs.getLastPeriodStartMs()
            )
        )
        binding?.titleText?.text = week?.babyInfo
        // Runs after the title is set to babyInfo, so the text for the current phase replaces it.
        updateStateViews()

        // For week 1 the right area is hidden and the left one stays visible.
        if (weekNumber <= 1) {
            binding?.rightLayout?.visibility = View.GONE
        } else {
            binding?.rightLayout?.visibility = View.VISIBLE
        }

        // For week 42 and above the left area is hidden; for weeks 2 to 41 both areas are visible.
        if (weekNumber >= 42) {
            binding?.leftLayout?.visibility = View.GONE
        } else {
            binding?.leftLayout?.visibility = View.VISIBLE
        }
    }

    fun updateStateViews() {
        // Each branch leaves exactly one divider visible. The else branch covers every other phase
        // and a null state.
        when (weekState) {
            WeekPhase.BABY_INFO -> {
                binding?.firstDivider?.visibility = View.GONE
                binding?.secondDivider?.visibility = View.VISIBLE
                binding?.thirdDivider?.visibility = View.GONE
                // toString on a null week or babyInfo puts the word "null" into the view.
                binding?.titleText?.text = week?.babyInfo.toString()
            }

            WeekPhase.MOTHER_INFO -> {
                binding?.firstDivider?.visibility = View.GONE
                binding?.secondDivider?.visibility = View.GONE
                binding?.thirdDivider?.visibility = View.VISIBLE
                binding?.titleText?.text = week?.momInfo.toString()
            }

            else -> {
                binding?.firstDivider?.visibility = View.VISIBLE
                binding?.secondDivider?.visibility = View.GONE
                binding?.thirdDivider?.visibility = View.GONE
                // Only the first character is title-cased, using the default locale, so "week
                // list" becomes "Week list".
                binding?.titleText?.text = week?.checklist.toString().replaceFirstChar { char ->
                    if (char.isLowerCase()) char.titlecase(Locale.getDefault()) else char.toString()
                }
            }
        }
    }

    /**
     * The activity's ad gate runs only when the activity is available and all three ready flags are set.
     * All three are then reset, so each full set of flags triggers the action once. If the check
     * fails, the flags are left as they are.
     */
    fun refreshProgress() {
        if (!FragmentUtils.isActivityUnavailable(activity) && adReady && interstitialReady && rewardReady) {
            // The flags are reset even when the activity is another type and runAction is skipped.
            if (activity is PregnancyTrackerActivity) {
                (activity as PregnancyTrackerActivity).runAction {}
            }
            adReady = false
            interstitialReady = false
            rewardReady = false
        }
    }
}
