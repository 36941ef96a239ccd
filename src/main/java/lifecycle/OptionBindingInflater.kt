/*
 * Supplies the ItemOnb1OptionBinding inflate function as a value for OptionAdapter to create
 * option rows.
 */
package lifecycle

import android.view.LayoutInflater
import android.view.ViewGroup
import bindings.ItemOnb1OptionBinding

val OptionBindingInflater =
    { layoutInflater: LayoutInflater, viewGroup: ViewGroup?, booleanValue: Boolean ->
        ItemOnb1OptionBinding.inflate(layoutInflater, viewGroup, booleanValue)
    }
