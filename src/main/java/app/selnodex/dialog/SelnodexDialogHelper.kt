package app.selnodex.dialog

/** What a paywall opener hands to showPaywall through DialogHelperOwner; the custom paywall only keeps it. */
class SelnodexDialogHelper
