package scroll.capture

/**
 * Adds up how much [action] consumed for each delta passed to [accumulate].
 */
internal class ScrollOffsetAccumulator(
    val index: Int,
    val action: suspend (Float) -> Float,
) {
    var total = 0f           // ← running sum

    /**
     * Passes [delta] to [action] and adds the amount it consumed to [total].
     */
    suspend fun accumulate(delta: Float) {
        val consumed = action(delta)
        // Adds what action reports as consumed, not the requested delta, so partial consumption is
        // reflected in total.
        total += consumed
    }
}
