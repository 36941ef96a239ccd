/*
 * Shows one onboarding page inside the pager of its hosting onboarding activity. newInstance packs
 * the page, a layout id and the position into the arguments, and onCreateView reads them back and
 * inflates that layout. onViewCreated then looks up views that a layout may or may not contain and
 * fills texts, image, background, button label and animation from the page, hiding the texts that
 * have no resource. On position 0, when the layout has the options list, it also shows diet
 * history items whose clicks toggle a selection in the view model. The host activity must be a
 * BaseOnboardingActivity, because its design and pager are read through a cast.
 */
package lifecycle

import adapters.OptionAdapter
import adapters.OptionListCallback
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import base.BaseFragment
import bindings.ItemOnb1OptionBinding
import com.airbnb.lottie.LottieAnimationView
import android.widget.ProgressBar
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator
import com.selvelix.pregnancytrackerapp22.R
import java.util.ArrayList
import design.OnboardingDesign
import kotlin.properties.Delegates
import app.onboarding.OnboardingPage
import app.events2.BaseOnboardingActivity

class OnboardingFragment : BaseFragment() {

    companion object {
        fun newInstance(
            page: OnboardingPage,
            position: Int
        ): OnboardingFragment {
            // Fragment arguments are kept when the system recreates the fragment, so the page is
            // rebuilt from the same bundle.
            return OnboardingFragment().apply {
                val b = Bundle().apply {
                    putParcelable("onboardingPage",page)
                    putInt("layout", R.layout.design_fragment_onboarding)
                    putInt("page", position)
                }
                arguments = b
            }
        }
    }

    var page:OnboardingPage? = null
    var layout:Int? = null
    /**
     * It is only set when arguments exist, and onViewCreated reads it, so a fragment created
     * without arguments throws IllegalStateException there.
     */
    var pagePositon:Int by Delegates.notNull()
    var pageContainer: View? = null
    var titleText: TextView? = null
    var bodyText: TextView? = null
    var footerText: TextView? = null
    var button: TextView? = null
    var dotsIndicator: DotsIndicator? = null
    var lottieView: LottieAnimationView? = null
    var image: ImageView? = null
    val viewModel: DietViewModel by viewModels()
    lateinit var designOnboarding: OnboardingDesign
    var optionsList: RecyclerView? = null
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (arguments != null) {
            requireArguments().let { b ->
                page = if(Build.VERSION.SDK_INT < 33){
                    b.getParcelable<Parcelable>("onboardingPage") as? OnboardingPage
                }else {
                    b.getParcelable<OnboardingPage>("onboardingPage",OnboardingPage::class.java)
                }
            }
            layout = requireArguments().getInt("layout")
            pagePositon = requireArguments().getInt("page")
        }
        // getInt returns 0 for a missing key, so both null and 0 fall back to the base layout.
        if(layout == null || layout == 0) layout = R.layout.fragment_base_onboarding
     return inflater.inflate(layout!!,container,false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        pageContainer = view.findViewById(R.id.tutorial_page_container)
        image = view.findViewById(R.id.tutorial_image)
        titleText = view.findViewById(R.id.tutorial_text_1)
        bodyText = view.findViewById(R.id.tutorial_text_2)
        footerText = view.findViewById(R.id.tutorial_text_3)
        button = view.findViewById(R.id.tutorial_button)
        val loadingIndicator: ProgressBar? = view.findViewById(R.id.tutorial_loading)
        dotsIndicator = view.findViewById(R.id.tutorial_dots_indicator)
        lottieView = view.findViewById(R.id.tutorial_lottie_view)

        optionsList = requireView().findViewById(R.id.onb1_recyclerView)
        // Only the first page gets the options list, and only if its layout includes the
        // RecyclerView.
        if(pagePositon == 0 && optionsList != null){
            val items = DietHistoryItem.all
            val adapter = OptionAdapter(OptionBindingInflater) { binding ->
                onBindHistory(binding)
            }
            optionsList?.adapter = adapter
            if (items != null) {
                // Diff against the current items, then swap in a copy and dispatch the updates
                val diff = DiffUtil.calculateDiff(OptionListCallback(adapter, items))
                adapter.items = ArrayList(items)
                diff.dispatchUpdatesTo(adapter)
            }
            adapter.onItemClick = { item ->
                viewModel.toggleSelectedOption(-1,item)
            }
        }
        // This cast throws ClassCastException if the fragment is hosted by any other activity.
        val onboardingActivity = activity as BaseOnboardingActivity

        designOnboarding = onboardingActivity.let {
            it.design
        }

        // The let runs even when page or the id is null, so the text is cleared rather than left
        // at the layout's default.
        titleText?.let {
            page?.text1Res.let { it1 ->
                it.text = if(it1 == null) null else {
                    getString(it1)
                }
            }
        }

        bodyText?.let {
            page?.text2Res.let { it1 ->
                it.text = if(it1 == null) null else {
                    getString(it1)
                }
            }
        }

        footerText?.let {
            page?.text3Res.let { it1 ->
                it.text = if(it1 == null) null else {
                    getString(it1)
                }
            }
        }

        // A view with no text resource, meaning a null or 0 id, is removed from the layout.
        titleText?.visibility = if(page?.text1Res == null || page?.text1Res == 0) View.GONE else {
            View.VISIBLE
        }

        bodyText?.visibility = if(page?.text2Res == null || page?.text2Res == 0) View.GONE else {
            View.VISIBLE
        }

        footerText?.visibility = if(page?.text3Res == null || page?.text3Res == 0) View.GONE else {
            View.VISIBLE
        }

        designOnboarding.let {
            page?.imageRes?.let { it1 -> image?.setImageResource(it1) }
            page?.backgroundRes?.let { it1 -> pageContainer?.setBackgroundResource(it1) }
            // A null label clears the button's text.
            page?.buttonTextRes.let { it1 -> button?.text =  if(it1 == null) null else {
                getString(it1)
            } }
        }
        dotsIndicator?.let {
            // This binds the dots to the activity's pager, so they follow swipes between pages.
            it.setViewPager2((activity as BaseOnboardingActivity).viewPager2)
        }
        // A positive id also proves that page and lottieRes are non-null, so the !! below cannot
        // throw.
        if((page?.lottieRes?:0) > 0){
            lottieView?.setAnimation(page!!.lottieRes!!)
        }
    }

    /**
     * This override does nothing.
     */
    override fun onVisibilityChanged(visible: Boolean, appeared: Boolean) {

    }

    /** The page's own button follows the activity's navigation lock. */
    fun onNavigationEnabled(enabled: Boolean, animate: Boolean) {
        button?.isEnabled = enabled
    }

    private fun onBindHistory(binding: ItemOnb1OptionBinding) {
        // Items come from DietHistoryItem.all, so this cast matches what the adapter was given. A
        // null labelTextResId throws at the !! below.
        val item = binding.baseItem as DietHistoryItem
        binding.apply {
            // Data binding observes LiveData only while the view lifecycle is active, so updates
            // stop when this page's view is destroyed.
            lifecycleOwner = viewLifecycleOwner
        }
        binding.onb1BenefitsText.text = requireContext().getString(item.labelTextResId!!)

    }
}
