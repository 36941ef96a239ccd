package app.home.ui

import android.app.AlertDialog
import android.content.Intent
import android.view.View
import app.fragment.listeners.PregnancyWeekFragment
import com.mikepenz.aboutlibraries.ui.LibsActivity
import com.selvelix.pregnancytrackerapp22.R
import com.selvelix.pregnancytrackerapp22.fragments.SettingsFragment
import model.WeekInfo

/**
 * The type chooses the action and what target must be: 0 a SettingsFragment, 1 an AlertDialog,
 * anything else a PregnancyWeekFragment. Any other pairing fails with ClassCastException on click.
 */
class ActionClickListener(
    val target: View.OnCreateContextMenuListener,
    val type: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val context = (target as SettingsFragment).context
                // A detached fragment has no context, so the click then does nothing.
                if (context != null) {
                    val title = context.getString(R.string.mym_licences)
                    val libraries = ArrayList<mk.f_2>()

                    // Load the library and license definitions bundled with the app
                    val libsBuilder = lk.c_2.b_2()
                    pk.a_2.a(libsBuilder, context)
                    val loadedLibs = libsBuilder.a()
                    val licenses = loadedLibs.b

                    // Fallback licenses, replaced by the bundled ones when present
                    var foundOflLicense = mk.g_2(
                        "SIL Open Font License 1.1",
                        "https://opensource.org/licenses/OFL-1.1",
                        null,
                        null,
                        null,
                        "ofl"
                    )
                    // Kept only when no bundled license has the id Apache-2.0.
                    var foundApacheLicense = mk.g_2(
                        "Apache License 2.0",
                        "https://www.apache.org/licenses/LICENSE-2.0",
                        null,
                        null,
                        null,
                        "Apache-2.0"
                    )

                    // Later matches overwrite earlier ones, so the last matching bundled license
                    // wins. With no match, the fallback built above is kept.
                    for (license in licenses) {
                        val licenseId = license.f
                        // Three different ids are all taken as the OFL entry.
                        if (licenseId == "ofl" || licenseId == "OFL-1.0" || licenseId == "OFL") {
                            foundOflLicense = license
                        }
                        if (licenseId == "Apache-2.0") {
                            foundApacheLicense = license
                        }
                    }

                    val noDevelopers = mq.k_2.b
                    val emptyItems = pq.d_2.d

                    val oflLicenseList = listOf(foundOflLicense)
                    val oflLicenses = if (oflLicenseList.isEmpty()) {
                        emptyItems
                    } else {
                        val setBuilder = pq.g_2<mk.g_2>(emptyItems)
                        setBuilder.addAll(oflLicenseList)
                        setBuilder.build()
                    }
                    libraries.add(
                        mk.f_2(
                            "generic_ofl_font",
                            "Font Licenses OFL",
                            "This is a generic font licensed under the SIL Open Font License (OFL).",
                            noDevelopers,
                            oflLicenses,
                            emptyItems
                        )
                    )

                    val apacheLicenseList = listOf(foundApacheLicense)
                    val apacheLicenses = if (apacheLicenseList.isEmpty()) {
                        emptyItems
                    } else {
                        val setBuilder = pq.g_2<mk.g_2>(emptyItems)
                        setBuilder.addAll(apacheLicenseList)
                        setBuilder.build()
                    }
                    libraries.add(
                        mk.f_2(
                            "generic_apache_license",
                            "Font Licenses Apache 2.0",
                            "This is a generic library licensed under the Apache License 2.0.",
                            noDevelopers,
                            apacheLicenses,
                            emptyItems
                        )
                    )

                    // The generic entries come first, followed by the bundled libraries
                    for (library in loadedLibs.a) {
                        libraries.add(library)
                    }
                    val libraryList = lq.a_2.a(libraries)

                    val combinedLibs = lk.c_2(libraryList, licenses)

                    val libsConfig = lk.d_2()

                    // Convert the library entries to the models passed to the activity
                    val libraryModels = libraryList.map { library ->
                        pk.h_2(
                            library.a,
                            library.b,
                            library.c_4,
                            library.d,
                            library.e,
                            library.f.map { developer ->
                                pk.f_2(developer.a, developer.b)
                            },
                            library.g?.let { organization -> pk.k_2(organization.a, organization.b) },
                            library.h?.let { scm -> pk.l_2(scm.a, scm.b, scm.c_4) },
                            library.i.map { license ->
                                pk.j_2(license.a, license.b, license.c_4, license.d, license.e, license.f)
                            }.toSet(),
                            library.j.map { funding ->
                                pk.g_2(funding.a, funding.b)
                            }.toSet(),
                            library.k
                        )
                    }

                    // Convert the licenses to the models passed to the activity
                    val licenseModels = combinedLibs.b.map { license ->
                        pk.j_2(license.a, license.b, license.c_4, license.d, license.e, license.f)
                    }.toSet()

                    // Both model sets go into the config, which reaches the activity as the "data"
                    // extra.
                    libsConfig.o = pk.i_2(libraryModels, licenseModels)

                    libsConfig.x = true
                    libsConfig.a = true
                    libsConfig.b = true
                    libsConfig.c = true
                    libsConfig.d = true
                    libsConfig.w = true
                    libsConfig.v = title

                    val intent = Intent(context, LibsActivity::class.java).apply {
                        putExtra("data", libsConfig)
                        // v was set to the title just above, so this extra is always added here.
                        libsConfig.v?.let { putExtra("ABOUT_LIBRARIES_TITLE", it) }
                        putExtra("ABOUT_LIBRARIES_EDGE_TO_EDGE", libsConfig.w)
                        putExtra("ABOUT_LIBRARIES_SEARCH_ENABLED", libsConfig.x)
                        // NEW_TASK lets startActivity succeed even if this context is not an
                        // Activity.
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    context.startActivity(intent)
                }
            }
            1 -> {
                (target as AlertDialog).dismiss()
            }
            else -> {
                // The phase is written to the fragment field and to the view model before the
                // views are refreshed, so both agree when updateStateViews runs.
                val fragment = target as PregnancyWeekFragment
                val phase = WeekInfo.WeekPhase.ADVICE
                fragment.weekState = phase
                fragment.viewModel.state.h(phase)
                fragment.updateStateViews()
                // rewardReady is set before showPendingAd runs. Afterwards the title and the
                // scroll view return to the top, and both resets are skipped when there is no
                // binding.
                fragment.rewardReady = true
                fragment.showPendingAd()
                fragment.binding?.let { it.titleText.scrollTo(0, 0) }
                fragment.binding?.let { it.scrollView.scrollTo(0, 0) }
            }
        }
    }
}
