package log.error

class ErrorLogComparator : Comparator<ErrorLog> {
    /**
     * Newest timestamp first; a null timestamp sorts ahead of a non-null one.
     */
    override fun compare(a: ErrorLog, b: ErrorLog): Int {
        return a.timestamp?.let { aTimestamp ->
            b.timestamp?.let { bTimestamp ->
                bTimestamp.compareTo(aTimestamp)
            } ?: 1
        } ?: if (b.timestamp == null) 0 else -1
    }
}
