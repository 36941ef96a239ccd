/*
 * Handles a click by either opening a licence screen or closing a dialog, depending on the type
 * given at construction. For type 0 it loads the bundled library and licence definitions through
 * the fragment's context. It then puts two generic font entries in front of them, each using a
 * bundled licence when one with a matching hash exists. It starts the AboutLibraries activity with
 * the merged list. For type 1 it only dismisses the dialog.
 */
package app.home.ui

import android.app.AlertDialog
import android.view.View
import com.mikepenz.aboutlibraries.Libs
import com.mikepenz.aboutlibraries.LibsBuilder
import com.mikepenz.aboutlibraries.entity.Library
import com.mikepenz.aboutlibraries.entity.License
import com.mikepenz.aboutlibraries.util.withContext
import com.selvelix.pregnancytrackerapp22.R
import com.selvelix.pregnancytrackerapp22.fragments.SettingsFragment
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentSetOf
import kotlinx.collections.immutable.toImmutableList

/**
 * The type chooses the action and what target must be: 0 a SettingsFragment, 1 an AlertDialog.
 * Any other pairing fails with ClassCastException on click.
 */
class ActionClickListener(
    val target: View.OnCreateContextMenuListener,
    val type: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // A type other than 0 or 1 matches no branch, so the click is ignored.
        when (type) {
            0 -> {
                val context = (target as SettingsFragment).context
                // A fragment that is not attached has a null context, and then the click does
                // nothing.
                if (context != null) {
                    val title = context.getString(R.string.mym_licences)
                    val libraries = ArrayList<Library>()

                    // Load the library and license definitions bundled with the app
                    val loadedLibs = Libs.Builder().withContext(context).build()
                    // These licences are used twice: the loop below searches them, and the new
                    // Libs instance passed to the screen receives them as its licence collection.
                    val licenses = loadedLibs.licenses

                    // Fallback licenses, replaced by the bundled ones when present
                    var foundOflLicense = License(
                        "SIL Open Font License 1.1",
                        "https://opensource.org/licenses/OFL-1.1",
                        null,
                        null,
                        null,
                        "ofl"
                    )
                    var foundApacheLicense = License(
                        "Apache License 2.0",
                        "https://www.apache.org/licenses/LICENSE-2.0",
                        null,
                        null,
                        null,
                        "Apache-2.0"
                    )

                    // Every licence is checked and none ends the loop early, so the last match
                    // wins. For example, if both "ofl" and "OFL" are bundled, the one that comes
                    // later in iteration replaces the earlier one.
                    for (license in licenses) {
                        val licenseId = license.hash
                        // Hashes are compared exactly and with case, so for example "apache-2.0"
                        // would not replace the Apache fallback.
                        if (licenseId == "ofl" || licenseId == "OFL-1.0" || licenseId == "OFL") {
                            foundOflLicense = license
                        }
                        if (licenseId == "Apache-2.0") {
                            foundApacheLicense = license
                        }
                    }

                    // The entry has no developers, website or funding, and its only licence is the
                    // OFL licence picked above, which the licence dialog shows when the entry is
                    // opened.
                    libraries.add(
                        Library(
                            "generic_ofl_font", null, "Font Licenses OFL",
                            "This is a generic font licensed under the SIL Open Font License (OFL).", null,
                            persistentListOf(), null, null, persistentSetOf(foundOflLicense), persistentSetOf(), null
                        )
                    )
                    // This entry has the same shape but carries the Apache licence.
                    libraries.add(
                        Library(
                            "generic_apache_license", null, "Font Licenses Apache 2.0",
                            "This is a generic library licensed under the Apache License 2.0.", null,
                            persistentListOf(), null, null, persistentSetOf(foundApacheLicense), persistentSetOf(), null
                        )
                    )

                    // The generic entries come first, followed by the bundled libraries
                    libraries.addAll(loadedLibs.libraries)

                    // The screen gets the combined list, searchable and edge to edge, under the
                    // licences title.
                    LibsBuilder()
                        .withLibs(Libs(libraries.toImmutableList(), licenses))
                        .withSearchEnabled(true)
                        .withLicenseShown(true)
                        .withVersionShown(true)
                        .withLicenseDialog(true)
                        .withSortEnabled(true)
                        .withEdgeToEdge(true)
                        .withActivityTitle(title)
                        .start(context)
                }
            }
            // Type 1 only dismisses the target dialog and changes no other state.
            1 -> {
                (target as AlertDialog).dismiss()
            }
            // The week-page branch stands in app.fragment.listeners.WeekClickListener.
        }
    }
}
