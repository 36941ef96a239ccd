/*
 * Maps pager positions to tutorial pages. For each index ViewPager2 asks about, it returns a new
 * ModuleTutorialFragment built purely from resource IDs for the title, description, still image,
 * animated image and layout.
 */
package com.selvelix.pregnancytrackerapp22.adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.selvelix.pregnancytrackerapp22.R;
import com.selvelix.pregnancytrackerapp22.tutorials.ModuleTutorialFragment;

public class PrtTutorialPagerAdapter extends FragmentStateAdapter {
    public PrtTutorialPagerAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Page 0 and page 1 differ only in their description string and their two drawables. Any
        // other position hands -1 for those four arguments and still passes the common tutorial
        // layout.
        if(position == 0) {
            return ModuleTutorialFragment.newInstance(R.string.prt_tut_title, R.string.prt_tut_des_1, R.drawable.prt_tut_1, R.drawable.prt_gif_1, R.layout.custom_tutorial_layout);
        } else if (position == 1){
            return ModuleTutorialFragment.newInstance(R.string.prt_tut_title, R.string.prt_tut_des_2, R.drawable.prt_tut_2, R.drawable.prt_gif_2, R.layout.custom_tutorial_layout);
        } else {
            return ModuleTutorialFragment.newInstance(-1, -1, -1, -1, R.layout.custom_tutorial_layout);
        }

    }

    @Override
    public int getItemCount() {
        // Two pages, so positions 0 and 1 are the only ones the pager asks for.
        return 2;
    }
}
