/*
 * Base for centred dialogs that cannot be cancelled by Back or an outside touch. They use the same
 * slide-up-and-fade entrance and slide-down-and-fade exit as the bottom-sheet base. setContentView
 * and show are final, so subclasses provide only initContent. dismiss starts only the exit
 * animation; Dialog.dismiss is reached through dismissSuper.
 */
package com.galmenix.android.sdk.module.video.comment;

import app.comment.DialogAnimationListener;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

public abstract class HHBaseCenterDialog extends Dialog {

    public View contentView;
    /**
     * When true, dismiss is ignored entirely.
     */
    public boolean isAnimating = false;

    /**
     * The caller chooses the window style, unlike the bottom base, which fixes its own.
     */
    public HHBaseCenterDialog(Context context, int style) {
        super(context, style);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Only height and gravity change here; width stays at whatever the style and window
        // defaults give.
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;

        getWindow().setAttributes(lp);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    public abstract void initContent();

    @Override
    public final void setContentView(int layoutResID) {
        // contentView must be stored before initContent runs, because show and dismiss animate it
        // and do nothing while it is null.
        contentView = LayoutInflater.from(getContext()).inflate(layoutResID, null);
        super.setContentView(contentView);
        initContent();
    }

    @Override
    public final void show() {
        super.show();
        // The translate offset is the content's own height, so even this centred dialog rises from
        // one height below its centre: a 200px panel starts 200px lower.
        if (contentView != null) {

            // 底部隐藏(1)->底部显示(0)
            Animation translateAnim = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 1f,
                    Animation.RELATIVE_TO_SELF, 0f);


            // 透明(0)->不透明(1)
            Animation alphaAnim = new AlphaAnimation(0F, 1F);

            AnimationSet animationSet = new AnimationSet(true);
            animationSet.addAnimation(translateAnim);
            animationSet.addAnimation(alphaAnim);

            animationSet.setInterpolator(new DecelerateInterpolator());
            animationSet.setDuration(200);
            animationSet.setFillAfter(true);
            contentView.startAnimation(animationSet);
        }
    }

    @Override
    public void dismiss() {
        if (isAnimating) {
            return;
        }
        if (contentView != null) {

            // 底部显示(0)->底部隐藏(1)
            Animation translateAnim = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 1f);

            // 不透明(1)->透明(0)
            Animation alphaAnim = new AlphaAnimation(1F, 0F);

            AnimationSet animationSet = new AnimationSet(true);

            animationSet.addAnimation(translateAnim);
            animationSet.addAnimation(alphaAnim);

            animationSet.setInterpolator(new DecelerateInterpolator());
            animationSet.setDuration(200);
            animationSet.setFillAfter(true);

            // The listener gets 1 here where the bottom base passes 0. The window stays open until
            // dismissSuper is called.
            animationSet.setAnimationListener(new DialogAnimationListener(this, 1));

            contentView.startAnimation(animationSet);
        }
    }

    private void superDismiss() {
        super.dismiss();
    }

    public static void dismissSuper(HHBaseCenterDialog dialog) {
        dialog.superDismiss();
    }
}
