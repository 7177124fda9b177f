/*
 * Handles the two buttons of a ProtocolDialog, chosen by kind. Kind 0 declines: it closes the
 * dialog and opens a RejectConfirmDialog that gets the same result and listener. Any other kind
 * accepts: it may save the result's version in shared preferences, then closes the dialog and
 * reports true to the listener.
 */
package app.dialog

import android.text.TextUtils
import android.view.View
import com.galmenix.android.sdk.module.protocol.widget.ProtocolDialog
import com.galmenix.android.sdk.module.protocol.widget.RejectConfirmDialog
import app.internal.k_2

class ProtocolClickListener(
    private val dialog: ProtocolDialog,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                dialog.dismiss()
                // The dialog is dismissed first. The same protocolResult and listener are then
                // handed on, so the rejection dialog can still report back to the caller.
                RejectConfirmDialog(dialog.context, dialog.protocolResult, dialog.listener).show()
            }
            else -> {
                val result = dialog.protocolResult
                if (result != null) {
                    val context = dialog.context
                    val version = result.version
                    // The version is stored only when a result with a non-empty version exists.
                    // Dismissal and onProtocolResult(true) happen either way.
                    if (!TextUtils.isEmpty(version)) {
                        // The preferences handle is cached in the shared k_2.protocolPreferences
                        // field, so later accepts reuse it. Mode 0 is Context.MODE_PRIVATE.
                        if (null == k_2.protocolPreferences) {
                            k_2.protocolPreferences =
                                context.getSharedPreferences("hh_protocol_preference", 0)
                        }
                        val preferences = k_2.protocolPreferences
                        // commit() writes synchronously on the calling thread, here the UI thread.
                        // The version is saved before the listener hears of the accept.
                        preferences?.edit()?.putString("hh.protocol.version", version)?.commit()
                    }
                }
                dialog.dismiss()
                val listenerTemp = dialog.listener
                // With no listener set, the accept is recorded but nobody is notified.
                listenerTemp?.onProtocolResult(true)
            }
        }
    }
}
