package app.ui.effects

import android.view.View
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.saveable.LocalSaveableStateRegistry
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable
import coroutines.ExceptionalCompletion
import state.RegistryStateHolder
import state.RegistryStateHolderRestore
import state.RegistryStateHolderSave

@Composable
fun SaveableStateHolderProvider(content: @Composable (RegistryStateHolder) -> Unit) {
    val registry = LocalSaveableStateRegistry.current
    // Keyed on registry, so a new parent registry gets a fresh holder. The saver keeps the holder
    // across configuration changes.
    val holder = rememberSaveable(
        registry,
        saver = Saver(RegistryStateHolderSave, RegistryStateHolderRestore(registry)),
        init = { RegistryStateHolder(registry) }
    )
    // дочерний контент сохраняет состояние через holder
    CompositionLocalProvider(LocalSaveableStateRegistry provides holder) {
        content(holder)
    }
}

fun setupEdgeToEdge(activity: AppCompatActivity, view: View, lightBars: Boolean) {
    activity.enableEdgeToEdge()
    val window = activity.window
    // Runs after enableEdgeToEdge, which sets its own bar colors and icon appearance.
    applySystemBarsStyle(window, view, lightBars)
}

/**
 * ExceptionalCompletion becomes a failure with its cause. Anything else, null included, is cast to
 * T without a check, so a wrong type fails only where the value is used.
 */
@Suppress("UNCHECKED_CAST")
fun <T> stateToResult(state: Any?): Result<T> =
    if (state is ExceptionalCompletion) Result.failure(state.cause) else Result.success(state as T)
