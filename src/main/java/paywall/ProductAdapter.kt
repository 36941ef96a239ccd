/*
 * Shows paywall subscription products as RecyclerView rows. Each row gets a period label or
 * free-trial length, the full price, a per-period suffix and an estimated weekly price.
 * onCreateViewHolder inflates every row from one layout, and onBindViewHolder fills it from the
 * products list. The row whose product equals SelnodexHelper.product gets the selected background,
 * and each row gets a scale-click handler built with ProductClickListener and its position.
 */
package paywall

import selnodex.identity.PeriodUnitInfo
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.effects.setScaleClickWithEvent
import billing.SelnodexHelper
import com.selnodex.models.SelnodexPaywallProduct
import com.selnodex.models.SelnodexPeriodUnit
import com.selvelix.pregnancytrackerapp22.R

class ProductAdapter(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Assigning a new list does not redraw rows by itself; getItemCount reads its size, so the
     * adapter must be notified after a change.
     */
    var products: List<SelnodexPaywallProduct> = emptyList()

    override fun getItemCount(): Int = products.size

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // onCreateViewHolder only creates ProductViewHolder, so this cast holds for every holder
        // this adapter receives.
        val viewHolder = holder as ProductViewHolder
        var idx = position
        val view = viewHolder.itemView
        // Any of these lookups may return null, and every later use goes through a safe call, so a
        // layout without a view just skips that field.
        val period = view.findViewById<TextView>(R.id.selnodex_dialog_period)
        val periodDescription = view.findViewById<TextView>(R.id.selnodex_dialog_period_description)
        val periodLayout = view.findViewById<View>(R.id.selnodex_dialog_period_layout)
        val price = view.findViewById<TextView>(R.id.selnodex_dialog_price)
        val pricePerPeriod = view.findViewById<TextView>(R.id.selnodex_dialog_price_per_period)
        val perPeriod = view.findViewById<TextView>(R.id.selnodex_dialog_per_period)
        val pricePerWeek = view.findViewById<TextView>(R.id.selnodex_dialog_price_per_week)
        val productLayout = view.findViewById<View>(R.id.selnodex_dialog_product_layout)
        val productImage = view.findViewById<ImageView>(R.id.selnodex_dialog_product_image)
        if (products.isNotEmpty()) {
            val product = products[idx]
            val duration = product.subscriptionDetails?.subscriptionPeriod?.unit
            if (SelnodexHelper.isFreeTrialAvailable(product)) {
                // The trial length is the unit count of the first introductory phase, whatever its
                // unit, or 0 when any step is missing.
                val trialDays = product.subscriptionDetails?.introductoryOfferPhases?.firstOrNull()?.subscriptionPeriod?.numberOfUnits
                    ?: 0
                period?.text = context.getString(R.string.selnodex_v_days_free_trial, trialDays)
            } else {
                period?.text = period?.context?.let { context ->
                    duration?.let {
                        // Matching uses ===, so the label comes from the PeriodUnitInfo entry
                        // holding this exact unit; with no match or no unit the text becomes null.
                        PeriodUnitInfo.infos.find { it1 -> it1.unit === duration }?.nameRes
                    }?.let {
                        context.getString(it)
                    }
                }
            }
            if (pricePerPeriod != null) {
                pricePerPeriod.text = "" + products.get(idx).price.localizedString
            }
            // DAY, UNKNOWN and a missing unit all get an empty suffix.
            perPeriod?.text = perPeriod?.context?.let { context ->
                when (products[idx].subscriptionDetails?.subscriptionPeriod?.unit) {
                    SelnodexPeriodUnit.DAY, SelnodexPeriodUnit.UNKNOWN, null -> ""
                    SelnodexPeriodUnit.WEEK -> context.getString(R.string.selnodex_per_week)
                    SelnodexPeriodUnit.MONTH -> context.getString(R.string.selnodex_per_month)
                    SelnodexPeriodUnit.YEAR -> context.getString(R.string.selnodex_per_year)
                }
            }

            // Badge text for the period, if one is defined for it
            val badge: String? = period?.context?.let { context ->
                duration?.let {
                    // A badgeRes of 0 counts as no badge, so getString is never called with 0.
                    PeriodUnitInfo.infos.find { it1 -> it1.unit === duration }?.badgeRes?.takeIf { it != 0 }
                }?.let {
                    context.getString(it)
                }
            }

            // The row matching SelnodexHelper.product gets the selected background, and every other
            // row gets the plain one.
            if (SelnodexHelper.product == products[idx]) {
                productLayout?.background = context.resources.getDrawable(R.drawable.selnodex_bg_product_item_selected, null)
            } else {
                productLayout?.background = context.resources.getDrawable(R.drawable.selnodex_bg_product_item, null)
            }

            val someType = badge == context.getString(R.string.selnodex_most_popular)
            val someType2 = badge == context.getString(R.string.selnodex_best_price)
            // These are reset on every bind so a recycled row does not keep a layout or image from
            // its earlier product.
            periodLayout?.visibility = View.GONE
            periodDescription?.visibility = View.GONE
            productImage?.setImageResource(0)

            if (SelnodexHelper.isFreeTrialAvailable(products[idx])) {
                price?.text = context.getString(R.string.selnodex_then_price, products[idx].price.localizedString)
            } else {
                price?.text = products[idx].price.localizedString
            }

            val value = products[idx].price.amount

            // Converts the period price to a weekly figure: DAY times 7, MONTH divided by 4, YEAR
            // divided by 52; for example 52.00 a year gives 1.0.
            val valueInWeeks = when (products[idx].subscriptionDetails?.subscriptionPeriod?.unit) {
                SelnodexPeriodUnit.DAY -> value.toDouble().times(7.0)
                SelnodexPeriodUnit.WEEK -> value.toDouble()
                SelnodexPeriodUnit.MONTH -> value.toDouble().div(4)
                SelnodexPeriodUnit.YEAR -> value.toDouble().div(52)
                SelnodexPeriodUnit.UNKNOWN, null -> null
            }

            // Rounds to two decimals: a monthly 9.99 gives 2.4975, times 100 is 249.75, Math.round
            // gives 250, so the result is 2.5, printed without a trailing zero.
            val valueInWeeksRounded = valueInWeeks?.times(100.0)?.let {
                Math.round(it).div(100.0)
            }

            // With an UNKNOWN or missing unit there is no weekly value, and pricePerWeek keeps
            // whatever text it already had.
            valueInWeeksRounded?.let {
                if (SelnodexHelper.isFreeTrialAvailable(products[idx])) {
                    pricePerWeek?.text = "" + context.getString(R.string.selnodex_then_price, products[idx].price.currencySymbol + " "+valueInWeeksRounded)
                } else {
                    pricePerWeek?.text = products[idx].price.currencySymbol + " "+ valueInWeeksRounded
                }
            }
            // The event name is 1-based, so the first row reports paywall_product_1_click; the
            // listener gets the position from this bind.
            holder.itemView.setScaleClickWithEvent(ProductClickListener(this, position), "paywall_product_${position + 1}_click")
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder =
        ProductViewHolder(LayoutInflater.from(context).inflate(R.layout.selnodex_layout_list_product, parent, false))

    inner class ProductViewHolder(v: View) : RecyclerView.ViewHolder(v)
}
