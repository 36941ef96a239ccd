package com.selvelix.pregnancytrackerapp22.selnodex.fragments

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import selnodex.identity.PendingAction

/**
 * Where the subscriber screen's shortcuts lead (action_global_SelnodexOnboardingFragment): runs the
 * PendingAction it is handed as "pendingAction", which opens the shortcut's module, and closes.
 * A dialog destination, so the screen below stays and the action's navigation finds it.
 */
class SelnodexOnboardingFragment : DialogFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (requireArguments().getSerializable("pendingAction") as PendingAction).action.run()
        dismiss()
    }
}
