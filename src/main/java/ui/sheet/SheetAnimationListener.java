/*
 * Listens to a QMUIBottomSheet animation. Start sets the sheet's b to true. End sets it back to
 * false and posts callback through the sheet's a.
 */
package ui.sheet;

import android.view.animation.Animation;

import app.ui.tasks.TaskRunnable;

import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;

public final class SheetAnimationListener implements Animation.AnimationListener {
    public final QMUIBottomSheet sheet;
    public final TaskRunnable callback;

    public SheetAnimationListener(QMUIBottomSheet sheet, TaskRunnable callback) {
        this.sheet = sheet;
        this.callback = callback;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        sheet.b = false;
        // b is cleared before the post, so it already reads false when callback runs.
        sheet.a.post(callback);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
        sheet.b = true;
    }
}
