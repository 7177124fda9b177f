/*
 * Builds the phone-sized call control overlay. The constructor inflates the mobile layout into
 * this view, lets the base class set up its shared views, then looks up each optional widget by
 * id, so any field may be null when the layout lacks that id. The owning controller wires
 * behaviour through the click-listener setters. It switches arrangements through
 * setTranslateLayout, setTranslateControlsShown and setTranslateOnShown, which all work on the
 * same fields. setTranslateLayout rearranges the video strip around the translation panel. The two
 * translate buttons are toggled so that at most one of them is visible at a time.
 */
package com.galmenix.android.sdk.module.video.widget.chat;

import realname.ui.DialogTouchListener;

import app.call.controller.MobileChatController;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.Nullable;

import com.galmenix.android.sdk.DrawableIds;
import com.galmenix.android.sdk.IdRes;
import com.galmenix.android.sdk.LayoutRes;
import com.galmenix.android.sdk.module.share.ShareManager;
import com.galmenix.android.sdk.module.translate.TranslateView;
import com.galmenix.android.sdk.module.video.VideoAct;

import app.common.CommonUtils;

import popup.ShowToolsCallback;

import util.DensityUtil;

public class MobileControllerView extends ChatControllerView {
    /**
     * May be null when the inflated layout has no translate id; getTranslateView hands this same
     * reference to callers.
     */
    @Nullable
    public final TranslateView translateView;
    @Nullable
    public final FrameLayout translateBackground;
    @Nullable
    public final Button translateOffButton;
    @Nullable
    public final Button translateOnButton;

    @Nullable
    public final Button inviteButton;
    @Nullable
    public final FrameLayout controllerSpace;

    @Nullable
    public final Button cameraSwitchButton;

    @Nullable
    public final Button certificateButton;
    @Nullable
    public final Button toAudioButton;
    @Nullable
    public final Button toVideoButton;

    @Nullable
    public final VideoContainerView videoContainer;
    @Nullable
    public final LinearLayout videoTranslateLayout;
    @Nullable
    public final ScrollView videosScrollView;
    @Nullable
    public final UploadView uploadView;

    public MobileControllerView(VideoAct activity, MobileChatController mobileChatController) {
        super(activity, mobileChatController);
        // Created before inflation but only attached to the layout container at the end of the
        // constructor, after the view hierarchy exists.
        DialogTouchListener mDialogTouchListener = new DialogTouchListener(this, 2);
        View.inflate(getContext(), LayoutRes.hh_chat_mobile_controller_layout, this);
        // Called after inflate, so the inflated children are already in place when the base class
        // sets up its shared views.
        super.initCommonViews();

        this.cameraSwitchButton = findViewById(IdRes.change);
        this.inviteButton = findViewById(IdRes.invite);
        this.translateBackground = findViewById(IdRes.translate_bg);
        this.uploadView = findViewById(IdRes.upload);
        this.certificateButton = findViewById(IdRes.certificate);
        this.toAudioButton = findViewById(IdRes.change_to_audio);
        this.toVideoButton = findViewById(IdRes.change_to_video);

        this.translateOffButton = findViewById(IdRes.translate_off);
        this.translateOnButton = findViewById(IdRes.translate_on);

        LinearLayout menusLayout = findViewById(IdRes.hh_video_layout_menus);
        this.controllerSpace = findViewById(IdRes.hh_controller_space);

        this.videoTranslateLayout = findViewById(IdRes.layout_video_translate);
        this.videosScrollView = findViewById(IdRes.scroll_videos);
        this.videoContainer = findViewById(IdRes.hh_layout_video_container);
        this.translateView = findViewById(IdRes.translate);

        // No null check here: the layout must contain layout_container or the constructor throws a
        // NullPointerException.
        findViewById(IdRes.layout_container).setOnTouchListener(mDialogTouchListener);
        // Sets the starting invite visibility and upload margin; see setInviteShow.
        setInviteShow(true);
    }

    /**
     * Only toggles visibility; setTranslateLayout calls it last in each branch, after the
     * surrounding layouts have been adjusted.
     */
    private void setTranslateViewPosition(boolean show) {
        if (translateView == null)
            return;
        if (show) {
            translateView.setVisibility(VISIBLE);
        } else {
            translateView.setVisibility(GONE);
        }
    }

    @Override
    public final void setTranslateLayout(boolean show) {
        if (this.translateView != null) {
            this.translateView.setFirstSelected();
            this.translateView.setVisibility(show ? VISIBLE : GONE);
            if (show) {
                if (this.videoContainer != null) {
                    this.videoContainer.setOrientation(LinearLayout.HORIZONTAL);
                    this.videoContainer.setBackgroundResource(DrawableIds.hh_video_container_container_bg);
                    ViewGroup.LayoutParams fl1 = this.videoContainer.getLayoutParams();
                    if (fl1 != null) {
                        fl1.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        this.videoContainer.setLayoutParams(fl1);
                        // 10dp converted to pixels for both side paddings, e.g. 30 px on each side
                        // at a density factor of 3.
                        int right = (int) CommonUtils.toPixels(this.getContext(), TypedValue.COMPLEX_UNIT_DIP, 10);
                        this.videoContainer.setPadding(right, 0, right, 0);
                    }
                }
                if (this.videosScrollView != null) {
                    ViewGroup.LayoutParams vp1 = this.videosScrollView.getLayoutParams();
                    // Width fills the parent while height wraps the videos; the hide branch sets
                    // both back to wrap content.
                    vp1.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    vp1.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    this.videosScrollView.setLayoutParams(vp1);
                }

                if (this.videoTranslateLayout != null) {
                    this.videoTranslateLayout.setGravity(Gravity.START);
                    LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) this.videoTranslateLayout.getLayoutParams();
                    // These margins are raw pixels, unlike the dp padding above, so their
                    // on-screen size varies with density; the hide branch sets them back to zero.
                    lp1.setMargins(20, 0, 20, 0);
                    this.videoTranslateLayout.setLayoutParams(lp1);
                }
                setTranslateViewPosition(true);
            } else {
                // Undoes the show branch: vertical orientation, background color 0 (transparent),
                // no padding, wrap width and full height.
                if (this.videoContainer != null) {
                    this.videoContainer.setOrientation(LinearLayout.VERTICAL);
                    this.videoContainer.setBackgroundColor(0);
                    ViewGroup.LayoutParams fl1 = this.videoContainer.getLayoutParams();
                    if (fl1 != null) {
                        fl1.height = ViewGroup.LayoutParams.MATCH_PARENT;
                        fl1.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                        this.videoContainer.setLayoutParams(fl1);
                        this.videoContainer.setPadding(0, 0, 0, 0);
                    }
                }
                if (this.videosScrollView != null) {
                    ViewGroup.LayoutParams vp1 = this.videosScrollView.getLayoutParams();
                    vp1.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    vp1.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    this.videosScrollView.setLayoutParams(vp1);
                }

                if (this.videoTranslateLayout != null) {
                    // Aligns the content to the end side, where the show branch used START.
                    this.videoTranslateLayout.setGravity(Gravity.END);
                    LinearLayout.LayoutParams lp1 = (LinearLayout.LayoutParams) this.videoTranslateLayout.getLayoutParams();
                    lp1.setMargins(0, 0, 0, 0);
                    this.videoTranslateLayout.setLayoutParams(lp1);
                }
                setTranslateViewPosition(false);
            }
        }
        // Kept outside the translateView check so the background follows show even when the panel
        // view is missing.
        if (this.translateBackground != null) {
            this.translateBackground.setVisibility(show ? VISIBLE : GONE);
        }
    }

    /**
     * Returns without changes unless both translate buttons exist. Showing makes controllerSpace
     * visible, gives the base class's controlPanel a layout weight of 2 instead of 1, and starts
     * with the off button visible. Hiding removes both buttons and sets the weight back to 1.
     */
    public final void setTranslateControlsShown(boolean show) {
        if (translateOffButton == null || translateOnButton == null)
            return;
        controllerSpace.setVisibility(show ? VISIBLE : GONE);

        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) controlPanel.getLayoutParams();
        lp.weight = show ? 2 : 1;

        if (show) {
            translateOffButton.setVisibility(VISIBLE);
            translateOnButton.setVisibility(GONE);
        } else {
            translateOffButton.setVisibility(GONE);
            translateOnButton.setVisibility(GONE);
        }
    }

    /**
     * Keeps exactly one button visible: true shows the on button, false the off button; does
     * nothing if either button is missing.
     */
    public final void setTranslateOnShown(boolean show) {
        if (translateOffButton != null && translateOnButton != null) {
            if (show) {
                translateOffButton.setVisibility(GONE);
                translateOnButton.setVisibility(VISIBLE);
            } else {
                translateOffButton.setVisibility(VISIBLE);
                translateOnButton.setVisibility(GONE);
            }
        }
    }


    /**
     * May return null when the layout has no hh_layout_video_container.
     */
    @Override
    public VideoContainerView getChatLocalPreviewContainer() {
        return videoContainer;
    }

    @Nullable
    @Override
    public TranslateView getTranslateView() {
        return translateView;
    }

    public void setFlashSwitchClickListener(View.OnClickListener listener) {
    }

    public void setCameraSwitchClickListener(View.OnClickListener listener) {
        if (cameraSwitchButton != null)
            cameraSwitchButton.setOnClickListener(listener);
    }

    public void setInviteClickListener(View.OnClickListener listener) {
        if (inviteButton != null) {
            inviteButton.setOnClickListener(listener);
        }
    }

    /**
     * Stores the callback in the base-class field; a later call replaces an earlier one.
     */
    public void setShowToolsCallback(ShowToolsCallback callback) {
        this.callback = callback;
    }

    public void setUploadClickListener(View.OnClickListener listener) {
        if (uploadView != null)
            uploadView.setOnClickListener(listener);
    }

    public void setCertificateClickListener(View.OnClickListener listener) {
        if (certificateButton != null)
            certificateButton.setOnClickListener(listener);
    }

    public void setRealNameClickListener(View.OnClickListener listener) {
    }

    public void setChangeDoctorClickListener(View.OnClickListener listener) {
    }

    public void setToAudioClickListener(View.OnClickListener listener) {
        if (toAudioButton != null) {
            toAudioButton.setOnClickListener(listener);
        }
    }

    public void setToVideoClickListener(View.OnClickListener listener) {
        if (toVideoButton != null) {
            toVideoButton.setOnClickListener(listener);
        }
    }

    public void setTranslateOffClickListener(View.OnClickListener listener) {
        if (translateOffButton != null) {
            this.translateOffButton.setOnClickListener(listener);
        }
    }

    public void setTranslateOnClickListener(View.OnClickListener listener) {
        if (this.translateOnButton != null) {
            this.translateOnButton.setOnClickListener(listener);
        }
    }

    /**
     * The invite button is visible only when show is true and ShareManager's isWxShareAvailable
     * returns true; otherwise it is GONE. The upload view's left margin follows the same flag:
     * 20dp with the invite shown and 30dp without, e.g. 40 px or 60 px at density 2.
     */
    public void setInviteShow(boolean show) {
        if (inviteButton != null)
            inviteButton.setVisibility(show && ShareManager.getInstance(getContext()).isWxShareAvailable() ? VISIBLE : GONE);
        if (uploadView != null) {
            // The cast requires the upload view's parent to be a RelativeLayout; any other parent
            // type throws a ClassCastException. The margin is changed on the existing params
            // object.
            ViewGroup.MarginLayoutParams layoutParams1 = (RelativeLayout.LayoutParams) uploadView.getLayoutParams();
            layoutParams1.leftMargin = DensityUtil.dpToPx(getContext(), show ? 20 : 30);
        }
    }
}
