package ro

import com.selvelix.pregnancytrackerapp22.pregnancytracker.models.PrtWeight

/**
 * Orders weight entries by their date.
 */
class WeightComparator : Comparator<PrtWeight> {
    override fun compare(lhs: PrtWeight, rhs: PrtWeight): Int = lhs.dateInMs.compareTo(rhs.dateInMs)
}
