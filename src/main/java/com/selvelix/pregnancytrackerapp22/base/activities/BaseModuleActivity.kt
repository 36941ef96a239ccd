/*
 * Base class for screens whose content belongs to a lockable module. Each subclass supplies a
 * module key and tags for its lock, unlock, reward, paywall and reward-lock dialogs. Every method
 * passes those values and this activity to ModuleAccessManager, which does the actual work. Each
 * resume refreshes the unlocked layouts and then the locked ones, so the screen shows the module's
 * current access state whenever it returns to the foreground.
 */
package com.selvelix.pregnancytrackerapp22.base.activities

import moduleaccess.ModuleAccessManager
import moduleaccess.ViewIds
import android.content.DialogInterface
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity

abstract class BaseModuleActivity : AppCompatActivity() {

    abstract val moduleKey: String
    abstract val lockTag: String
    abstract val unlockTag: String
    abstract val rewardDialogTag: String
    abstract val paywallDialogTag: String
    abstract val rewardLockDialogTag:String

    override fun onResume() {
        super.onResume()
        // Unlocked views are refreshed before locked views, and both calls pass the same v_locked
        // and ll_header views to the manager.
        refreshUnlockLayouts()
        refreshLockLayouts()
    }


    open fun refreshLockLayouts() {
        // findViewById returns null when the subclass layout lacks one of these ids, so the three
        // views are nullable and passed as they are.
        val text = findViewById<LinearLayout?>(ViewIds.v_locked)
        val ll_header = findViewById<LinearLayout?>(ViewIds.ll_header)
        val btn_ll = findViewById<LinearLayout?>(ViewIds.btn_ll)
        ModuleAccessManager.updateLockedViews(
            moduleKey,
            this,
            lockTag,
            text, ll_header, btn_ll
        )
    }

    /**
     * rewardDialogTag from the subclass is passed as the reward tag, and the caller's dialogTag is
     * passed as a second tag.
     */
    open fun showModuleReward(
        dialogTag: String,
        isFromCallScreen: Boolean? = false,
        action: String? = null,
        onComplete: Runnable?,
    ) {
        ModuleAccessManager.showModuleReward(moduleKey, this, rewardDialogTag, dialogTag, onComplete)
    }

    open fun refreshUnlockLayouts() {
        val text = findViewById<LinearLayout?>(ViewIds.v_locked)
        val ll_header = findViewById<LinearLayout?>(ViewIds.ll_header)
        // Unlike refreshLockLayouts, the third view passed here is ll_unlocked rather than btn_ll.
        val btn_ll = findViewById<LinearLayout?>(ViewIds.ll_unlocked)
        ModuleAccessManager.updateUnlockedViews(
            moduleKey,
            this,
            unlockTag,
            text, ll_header, btn_ll
        )
    }

    open fun showPaywallDialog(
        dialogTag: String,
        isFromCallScreen: Boolean?,
        onDismiss: DialogInterface.OnDismissListener?,
    ) {
        // The paywall tag comes from the subclass, while the dialog tag, the call-screen flag and
        // the dismiss listener come from the caller.
        ModuleAccessManager.showPaywallDialog(moduleKey, this, paywallDialogTag, dialogTag, isFromCallScreen, onDismiss)
    }

    open fun showModuleRewardDialogAndPaywall(
        dialogTag: String,
        isFromCallScreen: Boolean? = false,
        action: String? = null,
        onComplete: Runnable?,
    ) {
        ModuleAccessManager.showModuleRewardDialogAndPaywall(moduleKey, this, rewardDialogTag, dialogTag, onComplete)
    }

    open fun showRewardLockDialog(
        isFromCallScreen: Boolean?,
        action: String?,
        onComplete: Runnable?,
    ) {
        // This call uses rewardLockDialogTag and takes no per-call dialog tag.
        ModuleAccessManager.showRewardLockDialog(moduleKey, this, rewardLockDialogTag, isFromCallScreen, action, onComplete)
    }

}
