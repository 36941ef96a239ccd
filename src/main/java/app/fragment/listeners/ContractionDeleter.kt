/*
 * Removes one saved contraction and refreshes the contraction timer screen. deleteContraction
 * reads the stored list from PrtPrefs, drops the first entry whose two timestamps both match, and
 * writes the list back. Then, only if the fragment is still available and has an adapter, it
 * reloads the stored list into that adapter and redraws it.
 */
package app.fragment.listeners

import app.callbacks.ConfirmCallback
import common.FragmentUtils
import com.selvelix.pregnancytrackerapp22.pregnancytracker.fragments.PrtContractionTimerFragment
import com.selvelix.pregnancytrackerapp22.pregnancytracker.models.PrtContraction
import com.selvelix.pregnancytrackerapp22.pregnancytracker.utilities.PrtSharedPrefUtils
import java.util.ArrayList

class ContractionDeleter : ConfirmCallback {
    val fragment: Any
    val contraction: Any

    /**
     * The fields are typed Any so this constructor can fill them with empty maps.
     * deleteContraction casts them back, so it needs an instance built with the two-argument
     * constructor.
     */
    constructor() {
        fragment = LinkedHashMap<Any?, Any?>()
        contraction = LinkedHashMap<Any?, Any?>()
    }

    constructor(fragment: PrtContractionTimerFragment, contraction: PrtContraction) {
        this.fragment = fragment
        this.contraction = contraction
    }

    override fun deleteContraction() {
        val fragment = fragment as PrtContractionTimerFragment
        val contraction = contraction as PrtContraction
        // A fragment without a context returns here, before storage is read or written.
        fragment.context ?: return
        val list: ArrayList<PrtContraction> = PrtSharedPrefUtils.PrtPrefs.getContractionTimers()
        for (item in list) {
            // An entry must match both timestamps; one that shares only dateInMs_1 stays.
            if (item.dateInMs_1 == contraction.dateInMs_1 && item.dateInMs_2 == contraction.dateInMs_2) {
                list.remove(item)
                // Leaving the loop right after remove keeps the ArrayList iterator from throwing
                // ConcurrentModificationException, and it removes at most one duplicate.
                break
            }
        }
        PrtSharedPrefUtils.PrtPrefs.setContractionTimers(list)
        if (!FragmentUtils.isFragmentUnavailable(fragment)) {
            val adapter = fragment.adapter
            if (adapter != null) {
                // The adapter gets a fresh copy read back from storage, not the list that was just
                // edited.
                adapter.items = ArrayList(PrtSharedPrefUtils.PrtPrefs.getContractionTimers())
                adapter.notifyDataSetChanged()
            }
        }
    }
}
