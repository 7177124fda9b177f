/*
 * Base for dialogs that sit as full-width sheets at the bottom of the screen. They slide up and
 * fade in on show, and slide down and fade out on dismiss. Subclasses supply initContent, which
 * setContentView calls after inflating and storing contentView. The overridden dismiss never
 * closes the window itself; Dialog.dismiss is reached only through the static dismissSuper.
 */
package com.galmenix.android.sdk.module.video.comment;

import app.comment.DialogAnimationListener;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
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

import com.galmenix.android.sdk.StyleRes;
import com.galmenix.android.sdk.module.home.right.MoreFuncDialog;

public abstract class HHBaseBottomDialog extends Dialog {

    public View contentView;
    /**
     * While true, dismiss returns at once without animating or closing.
     */
    public boolean animating = false;

    public HHBaseBottomDialog(Context context) {
        super(context, StyleRes.HHUI_BottomSheet);
    }

    public abstract void initContent();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Zero decor padding with MATCH_PARENT width lets the sheet span the screen width, and the
        // gravity anchors it to the bottom edge.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);
        // Only MoreFuncDialog instances can be closed by Back or by touching outside. Every other
        // subclass closes only from code.
        setCanceledOnTouchOutside(isMoreFunc());
        setCancelable(isMoreFunc());
    }

    public boolean isMoreFunc() {
        return this instanceof MoreFuncDialog; // 是否更多功能
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflated with no parent and kept in contentView so show and dismiss can animate it.
        // initContent runs only after the view is set, so subclass lookups find the new children.
        contentView = LayoutInflater.from(getContext()).inflate(layoutResID, null);
        super.setContentView(contentView);
        initContent();
    }

    @Override
    public void show() {
        // super.show comes first so the window and content are attached before the animation
        // starts.
        super.show();
        if (contentView != null) {

            // 底部隐藏(1)->底部显示(0)
            Animation translateAnim = new TranslateAnimation(
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 0f,
                    Animation.RELATIVE_TO_SELF, 1f,
                    Animation.RELATIVE_TO_SELF, 0f);


            // 透明(0)->不透明(1)
            Animation alphaAnim = new AlphaAnimation(0F, 1F);

            // RELATIVE_TO_SELF 1f means one full height of the content: a 300px sheet starts 300px
            // below its resting place. It slides to 0 while alpha rises from 0 to 1 over 200 ms,
            // and fillAfter holds the end state.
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
        Log.i("bottomDialog", "isAnimating - " + animating);
        if (animating) {
            return;
        }
        Log.i("bottomDialog", "contentView - " + contentView);
        // Without a contentView there is nothing to animate and the dialog stays open.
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

            // Only this listener, built with 0, remains to act when the slide-out ends; the window
            // has not been closed at this point.
            animationSet.setAnimationListener(new DialogAnimationListener(this, 0));

            contentView.startAnimation(animationSet);
        }
    }

    /**
     * Static route to Dialog.dismiss that bypasses the animated override above.
     */
    public static void dismissSuper(HHBaseBottomDialog dialog) {
        dialog.superDismiss();
    }

    private void superDismiss() {
        super.dismiss();
    }
}
