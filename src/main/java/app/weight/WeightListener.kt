package app.weight

/**
 * Told after a WeightDialog updated or deleted an entry.
 */
interface WeightListener {
    fun onWeightsChanged()
}
