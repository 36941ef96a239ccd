/*
 * Feeds five review pages to a ViewPager2, building each SubCommentPageFragment from the same
 * index of three parallel arrays: a name, a fixed string and a string resource.
 */
package com.selvelix.pregnancytrackerapp22.purchase.adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.selvelix.pregnancytrackerapp22.purchase.R;
import com.selvelix.pregnancytrackerapp22.purchase.fragments.SubCommentPageFragment;

public class SubCommentPagerAdapter extends FragmentStateAdapter {
    String[] names = {"Jane A.", "Mary B.", "Kate E.", "Lucy F.", "Emma G."};
    int[] commentRes = {R.string.sub_comment1, R.string.sub_comment2, R.string.sub_comment3, R.string.sub_comment4, R.string.sub_comment5};
    String[] dates = {"220920220020", "300820220752", "230820221624", "080920221311", "300920220448"};

    public SubCommentPagerAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return SubCommentPageFragment.newInstance(names[position], dates[position], commentRes[position]);
    }

    @Override
    public int getItemCount() {
        // Hard-coded to the arrays' length; a count above five would make createFragment index
        // past their ends and throw.
        return 5;
    }
}
