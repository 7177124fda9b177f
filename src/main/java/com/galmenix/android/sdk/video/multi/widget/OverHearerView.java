/*
 * One participant tile in a multi-party call, inflated from a layout. It switches between four
 * states: waiting with an animated loading image, showing a render surface, hung up, and audio
 * with an AudioView. setState stores the state and calls updateView, which sets the child
 * visibilities for it. The constructor runs updateView once, so a new tile starts in WAIT with the
 * animation running. Callers place their video surface inside getRenderParent.
 */
package com.galmenix.android.sdk.video.multi.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galmenix.android.sdk.DrawableIds;

import app.log.Logger;

import resources.LayoutIds;
import resources.ViewIds;

public class OverHearerView extends FrameLayout {
	public final ImageView loadingImage;
	public final View loadingParent;
	public final View hangupParent;
	public final TextView hangupDes;
	public final FrameLayout renderParent;
	public final ImageView loadingBg;
	public final AudioView audioView;

	public State state = State.WAIT;

	public OverHearerView(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		View.inflate(getContext(), LayoutIds.hh_multi_av_item_layout, this);
		loadingImage = findViewById(ViewIds.hh_loading_image);
		loadingParent = findViewById(ViewIds.hh_multi_loading_parent);
		hangupParent = findViewById(ViewIds.hh_multi_hangup_parent);
		hangupDes = findViewById(ViewIds.hh_multi_hangup_des);
		renderParent = findViewById(ViewIds.hh_multi_av_item_surface);
		audioView = findViewById(ViewIds.hh_audio_view);
		ImageView userIcon = findViewById(ViewIds.hh_user_icon);
		loadingBg = findViewById(ViewIds.hh_loading_bg);
		updateView();
	}

	public void setState(State state) {
		this.state = state;
		updateView();
	}

	public FrameLayout getRenderParent() {
		return renderParent;
	}

	/**
	 * The instanceof check stops the animation only when the image actually holds an
	 * AnimationDrawable.
	 */
	public final void hideLoading() {
		loadingParent.setVisibility(GONE);
		loadingBg.setVisibility(GONE);
		if(loadingImage.getDrawable() instanceof AnimationDrawable)
			((AnimationDrawable) loadingImage.getDrawable()).stop();
	}

	public final void updateView() {
		switch (state) {
			// SHOW and HANGUP leave audioView as the previous state set it.
			case SHOW:
				Logger.error("OverHearerView:showRender");
				hideLoading();
				hangupParent.setVisibility(GONE);
				renderParent.setVisibility(View.VISIBLE);
				break;
			case HANGUP:
				hideLoading();
				renderParent.setVisibility(GONE);
				hangupParent.setVisibility(VISIBLE);
				String des = null;
				if (!TextUtils.isEmpty(des)) hangupDes.setText(des);
				break;
			case WAIT:
				hangupParent.setVisibility(GONE);
				renderParent.setVisibility(GONE);
				loadingParent.setVisibility(VISIBLE);
				loadingBg.setVisibility(VISIBLE);
				loadingImage.setVisibility(VISIBLE);
				audioView.setVisibility(GONE);
				// The cast on the next line requires this drawable to be an animation; any other
				// drawable type would throw.
				loadingImage.setImageResource(DrawableIds.hh_multi_item_loading);
				((AnimationDrawable) loadingImage.getDrawable()).start();
				break;
			case AUDIO:
				hideLoading();
				hangupParent.setVisibility(GONE);
				renderParent.setVisibility(GONE);
				// hideLoading just hid loadingParent; it is shown again here with its spinner
				// image hidden and loadingBg left gone.
				loadingParent.setVisibility(VISIBLE);
				loadingImage.setVisibility(GONE);
				audioView.setVisibility(VISIBLE);
				break;
		}
	}

	public enum State {
		WAIT, HANGUP, SHOW, AUDIO
	}
}
