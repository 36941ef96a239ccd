package paywall

import android.view.View
import billing.SelnodexHelper

/** A product row click: the row's product becomes the chosen one and the rows redraw their selection. */
class ProductClickListener(private val adapter: ProductAdapter, private val position: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        SelnodexHelper.product = adapter.products[position]
        adapter.notifyDataSetChanged()
    }
}
