package crash

import sc.AnrReport

// Orders reports newest first; reports without a timestamp come first.
internal class CrashReportComparator : Comparator<AnrReport> {

    override fun compare(lhs: AnrReport, rhs: AnrReport): Int {
        val lhsTimestamp = lhs.timestamp ?: return -1
        val rhsTimestamp = rhs.timestamp ?: return 1
        // Arguments are swapped for descending order, so timestamp 200 sorts before 100.
        return rhsTimestamp.compareTo(lhsTimestamp)
    }
}
