/*
 * Handles one click for a Material widget, picked by type from 10 to 14; target must be the
 * matching picker, dialog or end-icon delegate, or its cast throws ClassCastException. Each branch
 * changes the widget's state and then updates what it shows. Any other type does nothing.
 */
package app.upload

import android.text.method.PasswordTransformationMethod
import android.view.View
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.sidesheet.SideSheetDialog
import com.google.android.material.textfield.ClearTextEndIconDelegate
import com.google.android.material.textfield.DropdownMenuEndIconDelegate
import com.google.android.material.textfield.PasswordToggleEndIconDelegate

/**
 * The Material widgets' own clicks, moved out of ClickListener (kinds 10 to 14): a copy of the
 * library's internals on its private members, which the served Material library handles itself.
 */
class MaterialClickListener(val target: Any, val type: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when(type) {
            10 -> {
                val picker = target as MaterialDatePicker<*>
                // The confirm button follows whether the current selection is complete, before the
                // mode switch.
                picker.confirmButton.setEnabled(picker.getDateSelector().isSelectionComplete())
                picker.headerToggleButton.toggle()
                // Flips between the two input modes: 1 becomes 0, and any other value becomes 1.
                picker.inputMode = if (picker.inputMode == 1) 0 else 1
                picker.updateToggleContentDescription(picker.headerToggleButton)
                picker.startPickerFragment()
            }

            11 -> {
                val dialog = target as SideSheetDialog
                // Cancels only when the dialog is cancelable, showing and set to cancel on an
                // outside touch.
                if (!dialog.cancelable || !dialog.isShowing || !dialog.canceledOnTouchOutside) {
                    return
                }

                dialog.cancel()
            }

            12 -> {
                val delegate = target as ClearTextEndIconDelegate
                // With no edit text attached, nothing is cleared and the icon is left as it is.
                delegate.editText?.let {
                    it.text?.clear()
                    delegate.refreshIconState()
                }
            }

            13 -> {
                (target as DropdownMenuEndIconDelegate).showHideDropdown()
            }

            14 -> {
                val delegate = target as PasswordToggleEndIconDelegate
                // Keeps the cursor end from before the swap and puts it back after; -1, meaning no
                // selection, is not restored.
                delegate.editText?.selectionEnd?.let {
                    if (delegate.editText?.transformationMethod is PasswordTransformationMethod) {
                        delegate.editText?.transformationMethod = null
                    } else {
                        delegate.editText?.transformationMethod = PasswordTransformationMethod.getInstance()
                    }

                    if (it >= 0) {
                        delegate.editText?.setSelection(it)
                    }
                    delegate.refreshIconState()
                }
            }

        }
    }
}
