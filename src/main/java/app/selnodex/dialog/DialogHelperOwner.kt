package app.selnodex.dialog

/**
 * Holds one SelnodexDialogHelper and adds no behaviour.
 */
class DialogHelperOwner(val helper: SelnodexDialogHelper)
