/*
 * Full-screen subscription paywall that is opened only through showPaywall, which checks the
 * gating flags, logs analytics, shows the window and then either asks SelnodexHelper for the
 * paywall or reuses the products it already holds. A fetched paywall reaches onPaywallReceived,
 * which requests its products, and those reach onProductsReceived and then showProducts, which
 * filters them, picks trial or paid per period from the free-trial switch, fills the product list
 * and sets SelnodexHelper.product as the default selection. super.show() runs onCreate first, so
 * the views are looked up before showProducts runs on either path. The continue and restore
 * buttons pass this dialog to SelnodexHelper as the callback, and onResult reports the outcome.
 * State shared with other code lives in SelnodexHelper (paywall, paywallProducts, product) and
 * SelnodexFlags.isPaywallShown.
 */
package app.selnodex.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.TextureView
import android.view.View
import android.view.Window
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.edit
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import androidx.work.k_2
import app.ui.AnalyticsLogger
import app.ui.effects.setScaleClickWithEvent
import app.ui.effects.SystemBars
import selnodex.identity.SnackbarUtils
import analytics.adjust.AdjustTracker
import billing.SelnodexHelper
import com.selnodex.Selnodex
import com.selnodex.models.SelnodexEligibility
import com.selnodex.models.SelnodexPaywall
import com.selnodex.models.SelnodexPaywallProduct
import com.selnodex.models.SelnodexPeriodUnit
import com.selnodex.models.SelnodexPlacementFetchPolicy
import com.selnodex.models.SelnodexProfileParameters
import com.selnodex.utils.TimeInterval
import com.kyleduo.switchbutton.SwitchButton
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator
import com.selvelix.pregnancytrackerapp22.R
import gp.PurchaseResultCallback
import paywall.ProductAdapter
import remoteconfig.RemoteConfigHelper
import common.FragmentUtils

/*
* Полноэкранный диалог пейвола. Показывается через showPaywall(), а не show().
*/
class PaywallDialog constructor(val activity: Activity)
    : Dialog(activity, R.style.FullScreenDialogStyle),
    SelnodexHelper.ProductsCallback,
    PurchaseResultCallback,
    SelnodexHelper.PaywallCallback {

    init {
        ImageView.ScaleType.FIT_START
    }

    companion object {
        @JvmStatic
        fun showToast(activity: Activity, text: String) {
            // Skips the toast when FragmentUtils reports the activity invalid, so a callback that
            // arrives after the activity is gone shows nothing.
            if (FragmentUtils.isActivityInvalid(activity)) return
            val toast = Toast.makeText(activity, text, Toast.LENGTH_SHORT)
            toast.show()
        }
    }

    /**
     * Fixed placement passed to SelnodexHelper.fetchPaywall; it does not change with the tag given
     * to showPaywall.
     */
    private val placement: String = "placement"

    /**
     * These view fields stay null until onCreate looks them up. Every use goes through ?., so a
     * call that comes before that leaves the views untouched.
     */
    private var backgroundView: View? = null

    private var continueButton: TextView? = null

    private var titleText: TextView? = null

    private var priceText: TextView? = null

    private var periodText: TextView? = null

    private var pricePerPeriodText: TextView? = null

    private var productsList: RecyclerView? = null

    private var closeButton: ImageView? = null

    private var freeTrialSwitch: SwitchButton? = null

    private var freeTrialContainer: View? = null

    private var freeTrialText: TextView? = null

    private var restoreButton: TextView? = null

    private var callback: DialogHelperOwner?  = null

    private var placementId: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Window features must be requested before setContentView adds content, so this order has
        // to stay.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.selnodex_dialog_custom)
        setCancelable(true)

        backgroundView = findViewById(R.id.selnodex_dialog_background)
        val image = findViewById<ImageView>(R.id.selnodex_dialog_background_image)
        continueButton = findViewById(R.id.selnodex_dialog_continue)
        val iconImage = findViewById<ImageView>(R.id.selnodex_dialog_image)
        titleText = findViewById(R.id.selnodex_dialog_title)
        val subTitleText = findViewById<TextView>(R.id.selnodex_dialog_sub_title)
        val featuresLayout = findViewById<LinearLayout>(R.id.selnodex_dialog_features)
        val commentsPager = findViewById<ViewPager2>(R.id.selnodex_dialog_comment_pager)
        val pagerIndicator = findViewById<DotsIndicator>(R.id.selnodex_dialog_pager_dots)
        priceText = findViewById(R.id.selnodex_dialog_price)
        periodText = findViewById(R.id.selnodex_dialog_period)
        pricePerPeriodText = findViewById(R.id.selnodex_dialog_price_per_period)
        productsList = findViewById(R.id.selnodex_dialog_products)
        closeButton = findViewById(R.id.selnodex_dialog_close)

        val diamondImage = findViewById<ImageView>(R.id.selnodex_dialog_diamond_image)
        val autoRenewableText = findViewById<TextView>(R.id.selnodex_dialog_auto_renewable)
        val cancelAnytimeText = findViewById<TextView>(R.id.selnodex_dialog_cancel_anytime)
        val renewDescriptionText =
            findViewById<TextView>(R.id.selnodex_dialog_renew_description)
        val videoView = findViewById<TextureView>(R.id.selnodex_dialog_video_view)

        freeTrialSwitch = findViewById(R.id.selnodex_dialog_free_trial_enable_switch)
        freeTrialText = findViewById(R.id.selnodex_dialog_free_trial_enable_text)
        freeTrialContainer = findViewById(R.id.selnodex_dialog_free_trial_enable_container)

        // Закрытие диалога.
        closeButton?.let { setScaleClickWithEvent(it, { dismiss() }, "selnodex_page_closed") }

        // The continue button starts dimmed and not clickable; only showProducts with a non-empty
        // list enables it.
        continueButton?.alpha = 0.5f
        continueButton?.isClickable = false
        continueButton?.let { setScaleClickWithEvent(it, {
            // Passes this dialog, a PurchaseResultCallback, as the callback for the subscription
            // flow.
            SelnodexHelper.onSubscription(activity, this)
        }, "selnodex_page_continue") }

        // Кнопка восстановить покупки.
        restoreButton = findViewById(R.id.selnodex_dialog_restore)
        restoreButton?.let { setScaleClickWithEvent(it, {
            SelnodexHelper.onRestoreSubscription(activity, this)
        }, "selnodex_page_restore") }

        // Название приложения.
        titleText?.let {
            // labelRes 0 means the app label has no string resource, so the plain
            // nonLocalizedLabel is used instead.
            var appName = context.applicationInfo.labelRes.let {
                if (it == 0) context.applicationInfo.nonLocalizedLabel.toString()
                else context.getString(it)
            }
            it.text = appName
        }

        // A ColorStateList takes the first state set that matches: a checked switch gets the "on"
        // thumb color, and -state_checked matches an unchecked one, which gets the "off" color.
        freeTrialSwitch?.setThumbColor(ColorStateList(
            arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf(-android.R.attr.state_checked)),
            intArrayOf(activity.resources.getColor(R.color.selnodex_switch_thumb_on_color, null),
                activity.resources.getColor(R.color.selnodex_switch_thumb_off_color, null))
        ))

        freeTrialSwitch?.setBackColor(ColorStateList(
            arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf(-android.R.attr.state_checked)),
            intArrayOf(activity.getResources().getColor(R.color.selnodex_switch_back_on_color, null),
                activity.getResources().getColor(R.color.selnodex_switch_back_off_color, null))
        ))

        // Each toggle re-runs showProducts, so the list switches between trial and paid products.
        freeTrialSwitch?.setOnCheckedChangeListener(FreeTrialSwitchListener(this))

        val isEnabled = RemoteConfigHelper.ConfigProvider.getValues().getBoolean("free_trial_selected")
        // setCheckedNoEvent presets the switch from remote config without firing
        // FreeTrialSwitchListener, so showProducts doesn't run here before any products exist.
        if (isEnabled) freeTrialSwitch?.setCheckedNoEvent(true)

        // Включаем обработчик кнопки Назад (Back).
        setOnKeyListener(BackKeyListener(this))
        setOnShowListener(PaywallShowListener(this))
    }

    override fun onProductsReceived(products: List<SelnodexPaywallProduct>?) {
        showProducts(products)
    }

    /**
     * A null list returns at once and leaves the list, the button and the price text as they were.
     * An empty list only disables the continue button.
     */
    private fun showProducts(products: List<SelnodexPaywallProduct>?) {

        if (products == null) {
            return
        }

        // Выбираем состояние переключателя (может быть null).
        val isChecked = freeTrialSwitch?.isChecked

        // Только если есть доступна хоть одна возможность активации пробного периода.
        // Иначе - скрываем возможность активации.
        val isTrialOffer = products.any { p ->
            val isOffer = (p.subscriptionDetails?.introductoryOfferEligibility == SelnodexEligibility.ELIGIBLE)
            // isTrialOffer is true when any product's introductory offer is ELIGIBLE. With none,
            // the switch's state is ignored, because isVisibleSwitch below is then false.
            isOffer
        }

        // Пробный период выбран, если он доступен и переключатель включён.
        val isVisibleSwitch = (isTrialOffer && isChecked == true)
        // When no trial offer exists the whole switch container is hidden, even if the switch is
        // still checked.
        freeTrialContainer?.visibility = if (isTrialOffer) View.VISIBLE else View.GONE

        // Продукты не загрузились.
        if (products.isEmpty()) {
            continueButton?.alpha = 0.5f
            continueButton?.isClickable = false
        }

        if (products.isNotEmpty()) {
            continueButton?.alpha = 1f
            continueButton?.isClickable = true

            // Только продукты с периодом подписки.
            val forSale: List<SelnodexPaywallProduct> = products
                .filter { p ->
                    val isOnSale = p.subscriptionDetails?.subscriptionPeriod != null
                    // Products whose subscriptionDetails or subscriptionPeriod is null are dropped
                    // before grouping.
                    isOnSale
                }

            // groupBy keeps periods in the order they first appear and keeps the products inside
            // each group in list order.
            val grouped = forSale.groupBy { p ->
                p.subscriptionDetails?.subscriptionPeriod
            }

            // Для периода с несколькими продуктами оставляем пробный или платный по переключателю.
            var freeTrialProduct: SelnodexPaywallProduct? = null
            // Example: with trial A and paid B both monthly and C yearly, switch on gives [A, C]
            // and freeTrialProduct A; switch off gives [B, C]. A group with one product is kept
            // whatever the switch says. freeTrialProduct is reassigned by every group that has
            // several products, so the last such group decides, and it may set null.
            val eligibleProducts: List<SelnodexPaywallProduct> = grouped.flatMap { (_, p) ->
                if (p.size == 1) {
                    p
                } else {
                    val trialProduct = p.firstOrNull { t -> SelnodexHelper.isFreeTrialAvailable(t) }
                    val paidProduct = p.firstOrNull { t -> !SelnodexHelper.isFreeTrialAvailable(t) }
                    if (isVisibleSwitch) freeTrialProduct = trialProduct
                    if (isVisibleSwitch && trialProduct != null) listOf(trialProduct)
                    else if (!isVisibleSwitch && paidProduct != null) listOf(paidProduct)
                    else emptyList()
                }
            }

            // The first yearly product among the kept ones becomes the default selection when the
            // trial isn't chosen.
            val product = eligibleProducts.firstOrNull { p ->
                val year = p.subscriptionDetails?.subscriptionPeriod?.unit == SelnodexPeriodUnit.YEAR
                year
            }

            val rv = productsList

            rv?.let {
                val adapter = ProductAdapter(context)
                adapter.products = eligibleProducts
                adapter.notifyDataSetChanged()
                // A new ProductAdapter is built on every call, so each toggle replaces the adapter
                // and its list.
                rv.adapter = adapter

                // Пробный продукт по умолчанию, если выбран пробный период.
                if (isVisibleSwitch && freeTrialProduct != null) {
                    // If neither branch applies, SelnodexHelper.product keeps whatever it held
                    // before, possibly from an earlier call.
                    SelnodexHelper.product = freeTrialProduct
                    // Refreshes the list after the selected product changes.
                    adapter.notifyDataSetChanged()
                }

                // Иначе - годовой продукт по умолчанию.
                if (!isVisibleSwitch && product != null) {
                    SelnodexHelper.product = product
                    adapter.notifyDataSetChanged()
                }
            }
        }

        // Акцентуируем цену.
        SelnodexHelper.product?.let { product ->
            priceText?.text = product.price.toString()
            // Only the price is shown; the period and per-period texts are cleared for whichever
            // product is selected.
            pricePerPeriodText?.text = ""
            periodText?.text = ""
        }
    }

    /**
     * Order matters here: the callback is stored first, the two gates report a dismissal without
     * showing anything, then the listeners are set, analytics are logged, the window is shown, and
     * the paywall is fetched or reused. If the activity is invalid it returns without calling
     * dismissListener.
     */
    fun showPaywall(
        tag: String,
        showOnce: Boolean,
        listener: PurchaseResultCallback?,
        dismissListener: DialogInterface.OnDismissListener?,
        dialogHelperOwner: DialogHelperOwner?) {

        // Сохраняем.
        callback = dialogHelperOwner

        // Блокируем показ диалога.
        if (k_2.a || k_2.b) {
            // dismissListener is called directly, so the caller carries on as if the paywall had
            // been shown and closed.
            dismissListener?.onDismiss(this)
            return
        }

        // Блокируем показ диалога.
        // Диалог уже был показан в данной сесии.
        if (showOnce && SelnodexFlags.isPaywallShown) {
            // isPaywallShown is set only by PaywallShowListener once the window actually appears.
            // With showOnce false this check is skipped.
            dismissListener?.onDismiss(this)
            return
        }

        // listener is stored in k_2.c before the activity check, so it stays set even if the
        // dialog is not shown after this.
        k_2.c = listener

        // The opener's listener is wrapped, so a later dismiss() of this dialog calls it.
        setOnDismissListener(PaywallDismissListener(dismissListener))

        if (FragmentUtils.isActivityInvalid(activity)) return

        placementId = tag
        // The event name carries the tag, so tag "onboarding" logs "selnodex_seen_by_onboarding".
        AnalyticsLogger.logEventWithParams(activity, "selnodex_seen_by_$tag", null)
        // The tag is also saved on the Selnodex profile as the custom attribute "tag". The
        // completion block is empty, so the update's result is not used.
        Selnodex.updateProfile(SelnodexProfileParameters.Builder()
            .withCustomAttribute("tag", tag)
            .build()) { }

        // Отправляем адджастом ивент первого показа пейвола.
        val fic = RemoteConfigHelper.ConfigProvider.getValues()
            .getString("paywall_first_seen_id")
        // An empty event id from remote config turns the Adjust first-seen event off.
        if (fic.isNotEmpty()) {
            // Только один раз послать данные для адджаста.
            val pref = activity.getSharedPreferences("selnodex_settings", Context.MODE_PRIVATE)
            val hasEventPaywallSent = pref.getBoolean("first_paywall_seen", false)
            // The flag is stored in shared preferences before the event is tracked. Once it is
            // true the event is never sent again, even across app restarts, unlike the per-session
            // isPaywallShown.
            if (!hasEventPaywallSent) {
                activity.getSharedPreferences("selnodex_settings", Context.MODE_PRIVATE).edit {
                    putBoolean("first_paywall_seen", true)
                }
                AdjustTracker.trackEvent(activity, fic, null)
            }
        }

        // super.show() is needed because this class's show() only logs.
        super.show()

        // A paywall already held by SelnodexHelper is reused instead of fetched again.
        if (SelnodexHelper.paywall == null) {

            // Запрашиваем пейвол и ждем ответ в колбэке.
            val language = SnackbarUtils.getAppLanguageTag(activity)
            val fetchPolicy = SelnodexPlacementFetchPolicy.Default
            val x = RemoteConfigHelper.ConfigProvider.getValues()
                .getLong("selnodex_timeout_in_seconds")

            // Если таймаут не задан (<= 0), используем 5 секунд.
            val interval = TimeInterval.seconds((if (x <= 0) 5L else x).toInt())

            // Passes this dialog as the PaywallCallback, whose onPaywallReceived and onError are
            // implemented below.
            SelnodexHelper.fetchPaywall(placement, this, language, fetchPolicy, interval)
        }
        else {
            // Пейвол уже загружен - показываем продукты.
            showProducts(SelnodexHelper.paywallProducts)
        }
    }

    // Покупка завершена TRUE - успех. FALSE - что-то пошло не так.
    override fun onResult(success: Boolean?) {
        // A null result counts as failure: the error toast shows and the dialog stays open. On
        // success the toast shows and then the dialog is dismissed.
        if (success == true) {
            val text = activity.getString(R.string.selnodex_you_can_use_premium_features)
            showToast(activity, text)
            dismiss()
        } else {
            val text = activity.getString(R.string.selnodex_something_went_wrong)
            showToast(activity, text)
        }
    }

    override fun onPaywallReceived(paywall: SelnodexPaywall?) {
        // A null paywall is ignored without a toast, so no products load and the continue button
        // stays disabled.
        paywall?.let {
            // Грузим продукты пейвола.
            SelnodexHelper.fetchPaywallProducts(paywall, this)
        }
    }

    override fun onError(s: String?) {
        val text = "An error occurred! Error = $s"
        showToast(activity, text)
    }

    override fun onStart() {
        super.onStart()
        // Applies edge-to-edge window settings each time the dialog starts.
        window?.let { SystemBars.makeEdgeToEdge(it, activity) }
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * Plain show() is blocked on purpose and only logs, so a caller must use showPaywall.
     */
    override fun show() {
        Log.e("MYM_Selnodex", "selnodex dialog please use show(tag) method")
    }

    /** The free-trial switch: the products are shown again, trial or paid as it now stands. */
    class FreeTrialSwitchListener(private val dialog: PaywallDialog) : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
            // Reads SelnodexHelper.paywallProducts, not the list last passed to
            // onProductsReceived; if that is null, showProducts does nothing.
            dialog.showProducts(SelnodexHelper.paywallProducts)
        }
    }

    /** Back closes the paywall. */
    class BackKeyListener(private val dialog: PaywallDialog) : DialogInterface.OnKeyListener {
        override fun onKey(d: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
            if (keyCode != KeyEvent.KEYCODE_BACK) return false
            if (event.action == KeyEvent.ACTION_UP) dialog.dismiss()
            // Back is consumed on both key down and key up, so the dialog's default back handling
            // never runs. Dismissing only on key up closes the dialog once for each press.
            return true
        }
    }

    /** Marks the paywall as seen in this session, which showPaywall's showOnce checks. */
    class PaywallShowListener(private val dialog: PaywallDialog) : DialogInterface.OnShowListener {
        override fun onShow(d: DialogInterface) {
            // Set when the window appears, so a showPaywall call that returns early leaves the
            // flag unchanged.
            SelnodexFlags.isPaywallShown = true
        }
    }

    /** Passes the paywall's dismissal on to the opener's listener. */
    class PaywallDismissListener(private val listener: DialogInterface.OnDismissListener?) : DialogInterface.OnDismissListener {
        override fun onDismiss(d: DialogInterface) {
            // A null listener is allowed, and the dismissal is then dropped.
            listener?.onDismiss(d)
        }
    }
}
