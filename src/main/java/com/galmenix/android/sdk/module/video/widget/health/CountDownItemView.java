/*
 * A single labelled countdown cell: a number text and a type label. The label can come from the
 * hh_type XML attribute or from setType. HealthManagerView places four of these for days, hours,
 * minutes and seconds and fills them through setNum.
 */
package com.galmenix.android.sdk.module.video.widget.health;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galmenix.android.sdk.IdRes;
import com.galmenix.android.sdk.LayoutRes;
import com.galmenix.android.sdk.Styleable;

public class CountDownItemView extends FrameLayout {
    public final TextView numText;
    public final TextView typeText;
    public String type;

    public CountDownItemView(@NonNull Context context) {
        this(context, null);
    }

    /**
     * Reads hh_type before inflating and recycles the TypedArray right away. With no attrs (the
     * one-argument constructor), getString returns null.
     */
    public CountDownItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        //init style
        TypedArray a = getContext().obtainStyledAttributes(attrs, Styleable.CountDownItemView);
        type = a.getString(Styleable.CountDownItemView_hh_type);
        a.recycle();

        View.inflate(getContext(), LayoutRes.hh_count_down_item, this);
        numText = (TextView) findViewById(IdRes.hh_tv_num);
        typeText = (TextView) findViewById(IdRes.hh_tv_type);
        // A null type leaves whatever label text the inflated layout already has.
        if(type != null){
            typeText.setText(type);
        }


    }

    /**
     * Shows the text exactly as passed, with no padding or formatting; HealthManagerView pads to
     * two digits before calling this.
     */
    public void setNum(String num){
        if(numText != null)
            numText.setText(num);
    }

    /**
     * Setting null keeps the previous label on screen but clears the stored field.
     */
    public void setType(String type){
        this.type = type;
        if(type != null)
            typeText.setText(type);
    }
}
