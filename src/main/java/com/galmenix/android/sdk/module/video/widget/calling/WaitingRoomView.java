/*
 * Video waiting-room screen that inflates its layout and binds the cancel and change-doctor
 * buttons, the room name and count texts, and the doctor image. Callers wire click listeners and
 * fill in the doctor name and queue numbers. setNum builds a styled string in which the two
 * numbers are drawn larger than the surrounding text.
 */
package com.galmenix.android.sdk.module.video.widget.calling;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.galmenix.android.sdk.IdRes;
import com.galmenix.android.sdk.LayoutRes;
import com.galmenix.android.sdk.StringResIds;

/**
 * 视频等待room
 */
public class WaitingRoomView extends FrameLayout{

    public final Button cancelButton;
    public final Button otherButton;
    public final TextView roomNameView;
    public final TextView roomNumView;
    public final ImageView doctorIconView;


    public WaitingRoomView(@NonNull Context context) {
        super(context);
        inflate(getContext(), LayoutRes.hh_waiting_room_layout, this);
        cancelButton = findViewById(IdRes.bt_waiting_cancel);
        otherButton = findViewById(IdRes.bt_waiting_other);
        roomNameView = findViewById(IdRes.tv_waiting_room_name);
        roomNumView = findViewById(IdRes.tv_waiting_room_num);
        TextView roomTipView = findViewById(IdRes.tv_waiting_room_tip);
        doctorIconView = findViewById(IdRes.iv_waiting_room_ad);

    }

    public ImageView getDoctorIcon() {
        return doctorIconView;
    }

    /**
     * A null listener is ignored, so passing null cannot remove a listener set earlier. The same
     * holds for setChangeDoctorListener.
     */
    public void setCancleListener(OnClickListener listener){
        if(listener == null){
            return;
        }
        if (cancelButton != null){
            cancelButton.setOnClickListener(listener);
        }
    }

    public void setChangeDoctorListener(OnClickListener listener){
        if(listener == null){
            return;
        }
        if (otherButton != null){
            otherButton.setOnClickListener(listener);
        }
    }

    public void setDoctorName(String value){
        // A null name leaves the current text unchanged.
        if(roomNameView != null && value != null){
            roomNameView.setText(value);
        }
    }

    public void setNum(int start, int len){
        if(roomNumView != null){
            //设置字体大小
            SpannableStringBuilder span = new SpannableStringBuilder();
            span.append(String.format(getResources().getString(StringResIds.hh_waiting_room_num_start),start));
            int dipDefault = 30;
            // This converts 30 scaled units to pixels with rounding, because AbsoluteSizeSpan(int)
            // takes pixels. With scaledDensity 3.0, 30 * 3.0 + 0.5 = 90.5, which gives 90 px.
            int sizeDip = (int) (dipDefault * getContext().getResources().getDisplayMetrics().scaledDensity  + 0.5);
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(sizeDip);
            // The first span starts at index 6 of the formatted prefix, where the first number is
            // expected. For start = 15 it covers indices 6 up to 8 (exclusive).
            span.setSpan(sizeSpan, 6, 6 + String.valueOf(start).length(), 0);

            span.append(String.format(getResources().getString(StringResIds.hh_waiting_room_num_end),len));
            AbsoluteSizeSpan sizeSpan2 = new AbsoluteSizeSpan(sizeDip);
            // The second span starts 12 characters plus the digit count of start into the whole
            // string. For start = 15 and len = 3 it covers indices 14 up to 15 (exclusive). Both
            // offsets depend on the exact wording of the two string resources.
            span.setSpan(sizeSpan2, 12 + String.valueOf(start).length(), 12 + String.valueOf(start).length() + String.valueOf(len).length(), 0);

            roomNumView.setText(span);
        }
    }

    public void setTip(String text){

    }
}
