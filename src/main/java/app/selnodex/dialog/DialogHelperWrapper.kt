package app.selnodex.dialog

/**
 * Carries an SelnodexDialogHelper into the dialog's helperWrapper field.
 */
class DialogHelperWrapper(val helper: SelnodexDialogHelper)
