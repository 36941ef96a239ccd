/*
 * Supplies the three pages of a ViewPager2 tutorial, building each page as a TutorialFragment from
 * three fixed integer arguments chosen by position.
 */
package com.selvelix.pregnancytrackerapp22.adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.selvelix.pregnancytrackerapp22.tutorials.TutorialFragment;

public class TutorialPagerAdapter extends FragmentStateAdapter {


    /**
     * Passes the fragment manager and lifecycle straight to FragmentStateAdapter, which uses them
     * to add, restore and remove page fragments.
     */
    public TutorialPagerAdapter(FragmentManager fm, Lifecycle lifecycle) {
        super(fm, lifecycle);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        Fragment fragment = null;
        if (position == 0) {
            fragment = TutorialFragment
                    .newInstance(2132018257,
                            2132018254, 2131231192);
        } else if (position == 1) {
            fragment = TutorialFragment
                    .newInstance(2132018258,
                            2132018255, 2131231193);
        } else if (position == 2) {
            fragment = TutorialFragment
                    .newInstance(2132017364,
                            2132018256, 2131231194);
        } else {
            fragment = TutorialFragment
                    .newInstance(-1, -1, -1);
        }
        return fragment;
    }

    @Override
    public int getItemCount() {
        // Must match the branches in createFragment: positions 0, 1 and 2 are the only ones given
        // their own arguments.
        return 3;
    }
}
