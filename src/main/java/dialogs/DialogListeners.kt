package dialogs

import android.app.Dialog
import android.content.DialogInterface
import android.view.View

/**
 * Closing the date input tells its callback, which reads the saved dates again.
 */
class SheetDismissListener(val dialog: StartInputDialog) : DialogInterface.OnDismissListener {
    override fun onDismiss(d: DialogInterface?) {
        dialog.callback.onTabAction()
    }
}

/** Dismiss hook of SelectDateDialog; nothing to do. */
class ExportDismissListener(val dialog: SelectDateDialog) : DialogInterface.OnDismissListener {
    override fun onDismiss(d: DialogInterface?) {}
}

/** Dismiss hook of GestationalAgeDialog; nothing to do. */
class ReminderDismissListener(val dialog: GestationalAgeDialog) : DialogInterface.OnDismissListener {
    override fun onDismiss(d: DialogInterface?) {}
}

/** A tap on the blank area above a picker closes the dialog. */
class SelectButtonClickListener(val dialog: Dialog, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}

/** Last-period row: a date picker whose pick goes to LastPeriodListener. */
class LastPeriodClickListener(val dialog: StartInputDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        SelectDateDialog(dialog.activity, null, dialog.lastPeriodCalendar!!, StartInputDialog.LastPeriodListener(dialog)).show()
    }
}

/** Conception row (the StartInputDialog branch of DispatchClickListener). */
class ConceptionDateClickListener(val dialog: StartInputDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        val activity = dialog.activity
        SelectDateDialog(
            activity,
            activity.getString(com.selvelix.pregnancytrackerapp22.R.string.prt_select_date_of_conception),
            dialog.conceptionCalendar!!,
            StartInputDialog.ConceptionDateListener(dialog)
        ).show()
    }
}

/** Dismiss hook of KickEditDialog; nothing to do. */
class KickCounterDismissListener(val dialog: KickEditDialog) : DialogInterface.OnDismissListener {
    override fun onDismiss(d: DialogInterface?) {}
}

/** Dismiss hook of DeleteDialog; nothing to do. */
class PickerDismissListener(val dialog: DeleteDialog) : DialogInterface.OnDismissListener {
    override fun onDismiss(d: DialogInterface?) {}
}

/** Cancel button of a DeleteDialog. */
class ContextMenuClickListener(val dialog: DeleteDialog, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.listener.onCancel()
        dialog.dismiss()
    }
}

/** Delete button of a DeleteDialog. */
class ActionClickListener(val dialog: DeleteDialog) : View.OnClickListener {
    override fun onClick(v: View?) {
        dialog.listener.onConfirm()
        dialog.dismiss()
    }
}

/** Dismiss hook of WeightDialog; nothing to do. */
class WeightDismissListener(val dialog: WeightDialog) : DialogInterface.OnDismissListener {
    override fun onDismiss(d: DialogInterface?) {}
}
