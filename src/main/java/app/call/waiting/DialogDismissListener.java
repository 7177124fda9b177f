/*
 * Closes the dialog when a button is clicked. Every clickMode, including values outside 0 to 5,
 * reaches a branch that calls dismiss, so neither the mode chosen at construction nor the clicked
 * button index changes the result.
 */
package app.call.waiting;

import android.content.DialogInterface;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
    public final int clickMode;

    public DialogDismissListener(int mode) {
        clickMode = mode;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (clickMode) {
            case 0:
                dialog.dismiss();
                break;
            case 1:
                dialog.dismiss();
                break;
            case 2:
                dialog.dismiss();
                break;
            case 3:
                dialog.dismiss();
                break;
            case 4:
                dialog.dismiss();
                break;
            case 5:
                dialog.dismiss();
                break;
            default:
                dialog.dismiss();
                break;
        }
    }
}
