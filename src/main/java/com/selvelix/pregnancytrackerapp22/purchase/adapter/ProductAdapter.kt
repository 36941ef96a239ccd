/*
 * Fills a RecyclerView with purchase packages, styled from PurchaseHelper's optional style and
 * from PeriodFormatter's per-type formatting. It holds two lists, store packages and test
 * packages, set by addPackages and addTestPackages; each setter replaces its list and redraws
 * every row. A row is bound from store packages whenever any are loaded, otherwise from test
 * packages. Tapping a row stores the selection in the helper and redraws the list, so the selected
 * row gets the selected background.
 */
package com.selvelix.pregnancytrackerapp22.purchase.adapter

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.revenuecat.purchases.Package
import com.selvelix.pregnancytrackerapp22.purchase.R
import i9.PeriodFormatter
import i9.PurchaseHelper
import i9.TestPackage

class ProductAdapter(val context: Context, private val helper: PurchaseHelper) :
    RecyclerView.Adapter<ProductAdapter.ProductViewHolder>() {

    interface ClickListener {

    }

    // Fields
    private var packages: List<Package> = emptyList()
    private var testPackages: List<TestPackage> = emptyList()
    private lateinit var listener: ClickListener

    // Functions
    private fun getColor(@ColorRes resourceId: Int): Int =
        if (resourceId == 0) 0 else ResourcesCompat.getColor(context.resources, resourceId, null)

    private fun getDrawable(resourceId: Int): Drawable? =
        ResourcesCompat.getDrawable(context.resources, resourceId, null)

    fun addPackages(packages: List<Package>) {
        this.packages = packages
        notifyDataSetChanged()
    }

    fun addTestPackages(packages: List<TestPackage>) {
        testPackages = packages
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // Row count is the larger of the two list sizes; for example, 0 store packages and 2 test
        // packages give 2 rows.
        return packages.size.coerceAtLeast(testPackages.size)
    }

    fun setClickListener(listener: ClickListener) {
    }

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {
        val title = holder.itemView.findViewById<TextView>(R.id.subs_dialog_period)
        val periodDescription = holder.itemView.findViewById<TextView>(R.id.subs_dialog_period_description)
        val price = holder.itemView.findViewById<TextView>(R.id.subs_dialog_price)

        // If the helper has no style, every style step below is skipped and the layout's own
        // colours, sizes and fonts stay.
        val style = helper.style()

        style?.periodColor()?.let {
            title?.setTextColor(it)
        }

        // Sizes and font ids of 0 or less count as unset, so only positive values override the
        // layout; TextView.textSize is set in scaled pixels.
        style?.periodSize()?.let {
            if (it > 0) {
                title?.textSize = it.toFloat()
            }
        }

        style?.periodFont()?.let {
            if (it > 0) {
                title?.typeface = ResourcesCompat.getFont(context, it)
            }
        }

        // The description colour, size and font from the style are applied to the price view.
        style?.descriptionColor()?.let {
            price?.setTextColor(it)
        }

        style?.descriptionSize()?.let {
            if (it > 0) {
                price?.textSize = it.toFloat()
            }
        }

        style?.descriptionFont()?.let {
            if (it > 0) {
                price?.typeface = ResourcesCompat.getFont(context, it)
            }
        }

        if (packages.isNotEmpty()) {
            title?.text = PeriodFormatter.title(title!!.context, packages[position]?.packageType)
            periodDescription?.text = PeriodFormatter.description(title!!.context, packages[position]?.packageType)
            // The badge background, text colour, size and typeface all depend on the package type;
            // a null result leaves whatever the recycled view already showed.
            periodDescription?.background = PeriodFormatter.background(context, packages[position]?.packageType, helper.style())

            val color = PeriodFormatter.textColor(context, packages[position]?.packageType, helper.style())
            color?.let { styleColor ->
                periodDescription?.setTextColor(styleColor)
            }

            val size = PeriodFormatter.textSize(context, packages[position]?.packageType, helper.style())
            size?.let { styleSize ->
                periodDescription?.textSize = styleSize.toFloat()
            }

            val fontFamily = PeriodFormatter.typeface(context, packages[position]?.packageType, helper.style())
            fontFamily?.let { styleFont ->
                periodDescription?.typeface = styleFont
            }

            price?.text = packages[position]?.product?.price?.formatted

            // The click handler captures the position at bind time, and notifyDataSetChanged
            // rebinds every row, so the previously selected row loses its highlight and the tapped
            // row gains it.
            holder.itemView.setOnClickListener {
                packages[position]?.let {
                    helper.selectPackage(it)
                    notifyDataSetChanged()
                }
            }

            // Selection is found by equality with the helper's selected package; a style-provided
            // selected background wins over the bundled drawable, and unselected rows follow the
            // same rule with the plain backgrounds.
            if (helper.selectedPackage() == packages[position]) {
                if (helper.style()?.selectedBackground() != null) {
                    holder.itemView.background = helper.style()!!.selectedBackground()
                } else {
                    holder.itemView.background = getDrawable(R.drawable.subs_bg_product_item_selected)
                }
            } else {
                if (helper.style()?.background() != null) {
                    holder.itemView.background = helper.style()!!.background()
                } else {
                    holder.itemView.background = getDrawable(R.drawable.subs_bg_product_item)
                }
            }
        } else if (testPackages.isNotEmpty()) {
            // Test packages are shown only when no store packages are loaded
            title?.text = PeriodFormatter.title(title!!.context, testPackages[position]?.packageType())
            // Unlike store packages, test packages take only a text colour from PeriodFormatter,
            // with no size or typeface.
            periodDescription?.text = PeriodFormatter.description(title!!.context, testPackages[position]?.packageType())
            periodDescription?.background = PeriodFormatter.background(context, testPackages[position]?.packageType(), helper.style())

            val color = PeriodFormatter.textColor(context, testPackages[position]?.packageType(), helper.style())
            color?.let { styleColor ->
                periodDescription?.setTextColor(styleColor)
            }

            price?.text = testPackages[position]?.product()?.price()?.formatted

            // Same selection flow as for store packages, but recorded through selectTestPackage.
            holder.itemView.setOnClickListener {
                testPackages[position]?.let {
                    helper.selectTestPackage(it)
                    notifyDataSetChanged()
                }
            }

            if (helper.selectedTestPackage() == testPackages[position]) {
                if (helper.style()?.selectedBackground() != null) {
                    holder.itemView.background = helper.style()!!.selectedBackground()
                } else {
                    holder.itemView.background = getDrawable(R.drawable.subs_bg_product_item_selected)
                }
            } else {
                if (helper.style()?.background() != null) {
                    holder.itemView.background = helper.style()!!.background()
                } else {
                    holder.itemView.background = getDrawable(R.drawable.subs_bg_product_item)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {
        // attachToRoot is false because RecyclerView attaches the item view itself; the parent is
        // passed only so layout params are inflated.
        val view = LayoutInflater.from(context).inflate(R.layout.subs_layout_subscription_product, parent, false)
        return ProductViewHolder(view)
    }

    /**
     * The holder keeps no view references, so onBindViewHolder looks up each TextView by id on
     * every bind.
     */
    inner class ProductViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    }
}
