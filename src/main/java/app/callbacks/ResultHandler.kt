/*
 * A one-argument callback whose invoke casts both data and target according to kind. A mismatched
 * type throws ClassCastException, and a null data passed where kind 0 expects an Int also throws.
 * Kind 2 only rebuilds the week pager once per view creation. It requires isViewCreated and resets
 * it afterwards. Other kinds only cast and forward the value.
 */
package app.callbacks

import app.json2.JsonNode
import app.fragment.listeners.WeekPageChangeListener
import common.FragmentUtils
import com.selvelix.pregnancytrackerapp22.diet.fragments.DietProfileFragment
import com.selvelix.pregnancytrackerapp22.pregnancytracker.fragments.PrtHomeFragment
import com.selvelix.pregnancytrackerapp22.pregnancytracker.utilities.PrtSharedPrefUtils
import java.util.Calendar
import y4.q_2
import y4.w0_2
import y4.z1_2

/**
 * Single-argument callback whose behaviour is selected by [kind]:
 * 0 sets the spinner selection of a [DietProfileFragment], 1 stores the value in an object reference,
 * 2 fills the week pager of a [PrtHomeFragment], any other value handles completion of a data store.
 */
class ResultHandler(private val kind: Int, private val target: Any) : (Any?) -> Unit {
    override fun invoke(data: Any?) {
        when (kind) {
            0 -> {
                // data must be a non-null Int; if binding or spinner is null, the selection is
                // skipped.
                val int = data as Int
                (target as DietProfileFragment).binding?.spinner?.setSelection(int)
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                (target as kotlin.jvm.internal.Ref.ObjectRef<JsonNode?>).element = data as JsonNode?
            }
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val weeks = data as List<Int>?
                val fragment = target as PrtHomeFragment
                // A null weeks list leaves the fragment untouched.
                if (weeks != null) {
                    if (!FragmentUtils.isDetachedOrRemoving(fragment) && fragment.context != null && fragment.isViewCreated) {
                        // weeks is set before the adapter is attached, so the first layout already
                        // sees the list.
                        val adapter = PrtHomeFragment.WeekPagerAdapter(fragment.childFragmentManager, fragment.viewLifecycleOwner.lifecycle).apply {
                            this.weeks = weeks
                        }
                        fragment.binding?.viewPager?.adapter = adapter
                        adapter.notifyDataSetChanged()
                        fragment.binding?.viewPager?.registerOnPageChangeCallback(WeekPageChangeListener(fragment))
                        fragment.isInitialized = true
                        if (!FragmentUtils.isDetachedOrRemoving(fragment) && fragment.context != null) {
                            // Current pregnancy week (1..42) counted from the stored period start
                            val weekAndDay = rate@{
                                val lastPeriodStart = PrtSharedPrefUtils.lastPeriodStartMs
                                val calendar = Calendar.getInstance()
                                val today = calendar.timeInMillis
                                val diffInMillis = today - lastPeriodStart
                                // Integer division truncates. For example, 15 days gives 2 weeks
                                // with remainder 1, so week becomes 3. Exactly 14 days gives week
                                // 2, and 0 days becomes week 1.
                                val days = diffInMillis / (1000 * 60 * 60 * 24)
                                var week = (days / 7).toInt()
                                if (days % 7 > 0) week += 1
                                if (week == 0) week = 1
                                if (week == 43) week = 42
                                week
                            }()
                            // Pager pages are zero-based, so week 3 opens page 2; false jumps
                            // there without smooth scrolling.
                            fragment.binding?.viewPager?.setCurrentItem(weekAndDay - 1, false)
                        }
                        // Clearing the flag makes later invocations skip this setup until
                        // isViewCreated is set true again.
                        fragment.isViewCreated = false
                    }
                }
            }
            else -> {
                val holder = target as q_2<*>
                val lazy = holder.j
                (data as Throwable?)?.let {
                    holder.h.b(w0_2(it))
                }
                // Checking isInitialized first avoids creating the lazy value just to close it.
                if (lazy.isInitialized()) (lazy.value as z1_2).close()
            }
        }
    }
}
