/*
 * Shows the photos screen with a create-album button, and moves on to the album list at once when
 * albums are already stored. onCreateView inflates the layout, binds the button and reads the
 * album list from PrtSharedPrefUtils. If that list is not empty and the fragment is attached, it
 * navigates through prt_photos_to_albums and pops nav_prt_photos off the back stack. The binding
 * lasts until onDestroyView.
 */
package com.selvelix.pregnancytrackerapp22.pregnancytracker.fragments

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment

import app.fragment.listeners.MultiModeClickListener
import app.ui.effects.setScaleClickWithEvent

import errors.Errors

import com.selvelix.pregnancytrackerapp22.R
import com.selvelix.pregnancytrackerapp22.pregnancytracker.utilities.PrtSharedPrefUtils

import app.databinding.ScrollBinding


import common.FragmentUtils

import viewlookup.ViewLookup as ViewFinder

class PrtPhotosFragment : Fragment() {

    @JvmField
    var binding: ScrollBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? { // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.prt_fragment_photos, container, false)
        // The button is the only required view; if it is missing, Errors.fail reports its id and
        // null is returned.
        val createAlbumButton = ViewFinder.findChildView(R.id.create_album_button, view) as Button?
        if (createAlbumButton != null) {
            binding = ScrollBinding(view as NestedScrollView, createAlbumButton)
            setScaleClickWithEvent(createAlbumButton, MultiModeClickListener(this, 0), "create_album")

            val dataList = PrtSharedPrefUtils.getAlbumList()

            // With saved albums, go straight on to the album list
            if (dataList.isNotEmpty()) {
                if (!FragmentUtils.isFragmentDetached(this)) {
                    context?.let {
                        val args = Bundle()
                        // popUpTo nav_prt_photos inclusive removes this screen from the back
                        // stack, so Back from the album list skips it instead of landing here and
                        // redirecting again.
                        val navOptions = NavOptions.Builder()
                            .setPopUpTo(R.id.nav_prt_photos, true)
                            .build()

                        val navController = NavHostFragment.findNavController(this)
                        val currentDestination = navController.currentDestination
                        // Only navigate while the photos screen is still the current destination
                        if (currentDestination != null && currentDestination.id == R.id.nav_prt_photos) {
                            navController.navigate(R.id.prt_photos_to_albums, args, navOptions)
                        } else {
                            // Otherwise the navigate call is skipped and only logged, because
                            // navigating from another destination would not find this action
                            // there.
                            Log.i(
                                "MYM_Navigation",
                                "Not Current: Please check current destination id 2131362894 and action id 2131363049"
                            )
                        }
                    }
                }
            }

            // The view is returned even when navigation was requested during onCreateView.
            return binding?.root
        }
        Errors.fail("Missing required view with ID: " + view.resources.getResourceName(R.id.create_album_button))
        return null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the view hierarchy be collected while the fragment may stay on
        // the back stack.
        binding = null
    }
}
