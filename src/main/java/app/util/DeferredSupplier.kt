/*
 * Performs one of four deferred actions chosen by kind: reading a back stack entry's saved-state
 * handle, evaluating a condition, opening a target through its opener, or removing a file's path
 * from the shared registry. The source must have the type that its kind's branch casts to, or the
 * cast throws ClassCastException. Any kind other than 0, 1 or 2 takes the file branch.
 */
package app.util

import java.io.File
import androidx.lifecycle.c1_2
import androidx.lifecycle.n_2
import androidx.recyclerview.widget.d_2
import app.cache.OpenTask
import app.entry.EntryState
import app.files.FileRegistry
import app.state.ConditionHolder
import com.facebook.appevents.r_2

/**
 * A zero-argument function whose behaviour is selected by [kind].
 */
class DeferredSupplier(val source: Any?, val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> {
            val navBackStackEntry = source as BackStackEntry
            val entryState = navBackStackEntry.state
            // The handle is looked up only while the entry is added and its lifecycle is not
            // DESTROYED; the other two cases report a message and yield null.
            if (entryState.isAdded) {
                if (entryState.lifecycle.d != n_2.b_2.DESTROYED) {
                    val provider = c1_2.b_2.a(entryState.owner, entryState.defaultFactory.value as c1_2.c_2, 4)
                    val modelClass = EntryState.HandleViewModel::class
                    val impl = provider.a
                    val name = modelClass.qualifiedName
                    // qualifiedName is null for local and anonymous classes, so no key can be
                    // built for them.
                    val viewModel = if (name != null) {
                        impl.getViewModel(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:$name")
                    } else {
                        r_2.c("Local and anonymous classes can not be ViewModels")
                        null
                    }
                    val savedStateHandle = (viewModel as EntryState.HandleViewModel).handle
                    savedStateHandle
                } else {
                    d_2.i("You cannot access the NavBackStackEntry's SavedStateHandle after the NavBackStackEntry is destroyed.")
                    null
                }
            } else {
                d_2.i("You cannot access the NavBackStackEntry's SavedStateHandle until it is added to the NavController's back stack (i.e., the Lifecycle of the NavBackStackEntry reaches the CREATED state).")
                null
            }
        }
        1 -> {
            val s = source as ConditionHolder
            // A condition that does not apply counts as satisfied.
            if (s.condition.isApplicable()) {
                s.condition.isMet()
            } else {
                true
            }
        }
        2 -> {
            val s = source as OpenTask
            s.opener.open(s.target)
        }
        else -> {
            val file = source as File
            // The removal runs under the registry lock, so it is serialized with other code that
            // holds that lock.
            synchronized(FileRegistry.lock) {
                FileRegistry.activePaths.remove(file.absolutePath)
            }
            Unit
        }
    }
}
