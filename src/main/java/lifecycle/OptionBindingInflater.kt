package lifecycle

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import bindings.ItemOnb1OptionBinding
import com.selvelix.pregnancytrackerapp22.R

/**
 * Takes the (inflater, parent, attachToParent) arguments. booleanValue is passed straight through
 * as attachToParent when inflating item_onb1_option.
 */
val OptionBindingInflater =
    { layoutInflater: LayoutInflater, viewGroup: ViewGroup?, booleanValue: Boolean ->
        DataBindingUtil.inflate<ItemOnb1OptionBinding>(
            layoutInflater, R.layout.item_onb1_option, viewGroup, booleanValue
        )
    }
