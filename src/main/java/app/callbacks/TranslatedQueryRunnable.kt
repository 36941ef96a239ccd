package app.callbacks

import com.selvelix.pregnancytrackerapp22.diet.fragments.DietSearchFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Searches the translations of a query, cached rows first, then the nutrition service.
 */
class TranslatedQueryRunnable(
    private val translations: List<String>,
    private val fragment: DietSearchFragment
) : Runnable {
    override fun run() {
        val repository = fragment.repository ?: return
        CoroutineScope(Job()).launch(Dispatchers.IO) {
            loadMealQuery(repository, translations)
        }
    }
}
