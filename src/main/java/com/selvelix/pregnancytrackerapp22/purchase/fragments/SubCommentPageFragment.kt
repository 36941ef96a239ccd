/*
 * Shows one comment card: a name, a timestamp converted from UTC to the device time zone, and
 * comment text loaded from a string resource. The values travel as fragment arguments written by
 * create or its alias newInstance. onCreate copies them into fields, onCreateView inflates the
 * binding, and onViewCreated binds the fields to the views.
 */
package com.selvelix.pregnancytrackerapp22.purchase.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.selvelix.pregnancytrackerapp22.purchase.databinding.SubFragmentCommentPageBinding
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

class SubCommentPageFragment : Fragment() {
    /**
     * Set in onCreateView, so reading it earlier throws, because it is lateinit.
     */
    private lateinit var binding : SubFragmentCommentPageBinding
    private var param1: String? = null
    private var param2: String? = null
    /**
     * A string resource id, resolved with getString when the view is bound.
     */
    private var param3: Int? = null

    /**
     * Reads a UTC timestamp in ddMMyyyyHHmm form and shows it in the device time zone as
     * MM.dd.yyyy HH:mm. Any failure, including null text, returns the fixed placeholder instead of
     * throwing.
     */
    private fun getDate(text : String?) : String {
        try {
            val originalFormat: DateFormat = SimpleDateFormat("ddMMyyyyHHmm")
            originalFormat.timeZone = TimeZone.getTimeZone("UTC")
            val date: Date = originalFormat.parse(text)!!

            val targetFormat: DateFormat = SimpleDateFormat("MM.dd.yyyy HH:mm")
            targetFormat.timeZone = TimeZone.getDefault()
            val formattedDate: String = targetFormat.format(date)
            return formattedDate
        }catch (e : java.lang.Exception) { }
        return "00-00-0000 00:00"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // getInt returns 0 when the key is absent, so param3 is null only when the fragment
            // has no arguments at all.
            param1 = it.getString(PARAM1)
            param2 = it.getString(PARAM2)
            param3 = it.getInt(PARAM3)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = SubFragmentCommentPageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.name.text = param1
        binding.date.text = getDate(param2)
        binding.comment.text = param3?.let { getString(it) }
    }

    companion object {
        private const val PARAM1 = "param1"
        private const val PARAM2 = "param2"
        private const val PARAM3 = "param3"

        /**
         * Stores the name, the raw date text and the resource id under the private keys that
         * onCreate reads back. Keeping them in arguments rather than constructor parameters lets
         * the system recreate the fragment with the same values.
         */
        fun create(name : String, date : String, param3: Int) : SubCommentPageFragment {
            val fragment = SubCommentPageFragment()
            val args = Bundle()
            args.putString(PARAM1, name)
            args.putString(PARAM2, date)
            args.putInt(PARAM3, param3)
            fragment.arguments = args
            return fragment
        }

        /**
         * Same result as create, exposed as a static method for Java callers.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String, param3: Int) = create(param1, param2, param3)
    }
}
