/*
 * Shows one customer comment as a single page. create packs the Comment and an optional background
 * color into the fragment arguments, onCreate reads them back, and onViewCreated fills the name,
 * formatted date, text, tint and star row of the inflated layout. Only the default color of the
 * given ColorStateList survives the trip through the Bundle, so the tint applied later is a
 * single-color list. If the arguments carry no Comment, onViewCreated leaves the view as inflated.
 */
package com.selvelix.pregnancytrackerapp22.purchase.comment_page

import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.selvelix.pregnancytrackerapp22.purchase.R
import comments.Comment
import comments.DateFormatter

/**
 * Argument key for the serialized Comment; the next key holds the background color as an int and
 * is absent when no color was given.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class CommentPageFragment : Fragment() {
    private var comment: Comment? = null
    /**
     * Stays null when ARG_PARAM2 was absent, which later clears the background tint.
     */
    private var color: Int? = null
    private var param3: Int? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The typed lookup is only available from API 33 on
            comment = if (Build.VERSION.SDK_INT >= 33) {
                it.getSerializable(ARG_PARAM1, Comment::class.java)
            } else {
                it.getSerializable(ARG_PARAM1) as? Comment
            }
            // The color is only stored when a background color was given
            if (it.containsKey(ARG_PARAM2)) {
                color = it.getInt(ARG_PARAM2)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.subs_layout_comment_page, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        comment?.let {
            val name = view.findViewById<TextView>(R.id.subs_comment_name)
            name.text = it.name

            val date = view.findViewById<TextView>(R.id.subs_comment_date)
            date.text = DateFormatter.format(it.date)

            val text = view.findViewById<TextView>(R.id.subs_comment_comment)
            // commentRes is a string resource id, resolved through the fragment's context, which
            // is attached by the time onViewCreated runs.
            text.text = getString(it.commentRes)

            val layout = view.findViewById<LinearLayout>(R.id.subs_comment_background)
            // A null color sets a null tint list, so the background shows untinted and drops any
            // tint the layout declared.
            layout.backgroundTintList = color?.let { ColorStateList.valueOf(it) }

            val star1 = view.findViewById<View>(R.id.subs_comment_star1)
            val star2 = view.findViewById<View>(R.id.subs_comment_star2)
            val star3 = view.findViewById<View>(R.id.subs_comment_star3)
            val star4 = view.findViewById<View>(R.id.subs_comment_star4)
            val star5 = view.findViewById<View>(R.id.subs_comment_star5)

            // Stars one to N are shown and the rest are gone; for example, stars = 3 shows star1
            // to star3 and hides star4 and star5. A count outside 1..5 matches no branch and
            // leaves each star as the layout inflated it.
            when (it.stars) {
                1 -> {
                    star1.visibility = View.VISIBLE
                    star2.visibility = View.GONE
                    star3.visibility = View.GONE
                    star4.visibility = View.GONE
                    star5.visibility = View.GONE
                }
                2 -> {
                    star1.visibility = View.VISIBLE
                    star2.visibility = View.VISIBLE
                    star3.visibility = View.GONE
                    star4.visibility = View.GONE
                    star5.visibility = View.GONE
                }
                3 -> {
                    star1.visibility = View.VISIBLE
                    star2.visibility = View.VISIBLE
                    star3.visibility = View.VISIBLE
                    star4.visibility = View.GONE
                    star5.visibility = View.GONE
                }
                4 -> {
                    star1.visibility = View.VISIBLE
                    star2.visibility = View.VISIBLE
                    star3.visibility = View.VISIBLE
                    star4.visibility = View.VISIBLE
                    star5.visibility = View.GONE
                }
                5 -> {
                    star1.visibility = View.VISIBLE
                    star2.visibility = View.VISIBLE
                    star3.visibility = View.VISIBLE
                    star4.visibility = View.VISIBLE
                    star5.visibility = View.VISIBLE
                }
            }
        }
    }

    companion object {

        /**
         * Static for Java callers; builds the same fragment as create.
         */
        @JvmStatic
        fun newInstance(comment: Comment, state: ColorStateList?) =
            create(comment, state)

        /**
         * The values go into the arguments Bundle rather than into fields, so the system can
         * rebuild the fragment with them after a configuration change or process death.
         */
        fun create(comment: Comment, state: ColorStateList?) = CommentPageFragment().apply {
            arguments = Bundle().apply {
                putSerializable(ARG_PARAM1, comment)
                state?.let {
                    // Only the default color is kept; the list's colors for other states are
                    // dropped.
                    putInt(ARG_PARAM2, it.defaultColor)
                }
            }
        }
    }
}
