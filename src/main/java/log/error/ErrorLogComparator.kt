package log.error

class ErrorLogComparator : Comparator<ErrorLog> {
    /**
     * Newest timestamp first; a null timestamp on a sorts ahead of b.
     */
    override fun compare(a: ErrorLog, b: ErrorLog): Int {
        return a.timestamp?.let { aTimestamp ->
            b.timestamp?.let { bTimestamp ->
                bTimestamp.compareTo(aTimestamp)
            } ?: 1
        } ?: -1
    }
}
