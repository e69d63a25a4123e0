package com.garrovan.streaming.ibg.interfaces

/**
 * Callback for the confirm action of an alert dialog; it reports confirmation only.
 */
interface AlertDialogListener {

    /**
     * Called when the user confirms the alert dialog.
     */
    fun onConfirmClicked()

}
