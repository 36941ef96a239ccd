package dialogs

import android.content.DialogInterface
import androidx.navigation.fragment.NavHostFragment
import common.FragmentUtils

/**
 * Closing the album OK dialog, by its button or otherwise, takes the create-album screen back.
 */
class NavDismissListener(val dialog: AlbumOkDialog) : DialogInterface.OnDismissListener {
    override fun onDismiss(d: DialogInterface?) {
        val fragment = dialog.listener.fragment
        if (FragmentUtils.isFragmentInvalid(fragment) || fragment.context == null) return
        NavHostFragment.findNavController(fragment).navigateUp()
    }
}
