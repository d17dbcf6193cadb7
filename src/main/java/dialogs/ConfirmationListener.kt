/*
 * Callback that a host implements to receive the confirmation.
 */
package dialogs

/**
 * Gets the "yes" of a ConfirmationDialogFragment (the hosting fragment, else the activity).
 */
interface ConfirmationListener {
    fun onConfirmed()
}
