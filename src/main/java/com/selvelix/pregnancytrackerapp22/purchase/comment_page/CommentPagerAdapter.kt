/*
 * Feeds a ViewPager2 with one CommentPageFragment per Comment, in array order, each built by
 * CommentPageFragment.create with the same shared background color; an empty array yields no
 * pages.
 */
package com.selvelix.pregnancytrackerapp22.purchase.comment_page

import android.content.res.ColorStateList
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import comments.Comment

class CommentPagerAdapter(
    activity: FragmentActivity,
    private val comments: Array<Comment>,
    private val bgColor: ColorStateList?
) :
    FragmentStateAdapter(activity) {
    override fun getItemCount(): Int {
        return comments.size
    }

    override fun createFragment(position: Int): Fragment {
        return CommentPageFragment.create(comments[position], bgColor)
    }

}
