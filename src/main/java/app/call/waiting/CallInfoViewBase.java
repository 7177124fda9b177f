/*
 * Defines the contract for a call panel: subclasses build the view, refresh it from call data,
 * show messages, restore state, stop the waiting animation and release. The shared session field
 * is what click and dialog listeners act on. The static toCallInfo helper turns a doctor record
 * into the HHCallInfo these panels display.
 */
package app.call.waiting;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.galmenix.android.sdk.model.HHCallInfo;
import com.galmenix.android.sdk.module.call.data.entity.HHDoctorInfo;

import app.call.VideoViewModel;

public abstract class CallInfoViewBase {
    public final Context context;
    /**
     * Public and mutable; listeners read it on every click and skip their action while it is null,
     * so setting it to null disables them.
     */
    public VideoViewModel session;

    public abstract View createView();

    public abstract ImageView getIconView();

    public abstract void refreshInfo();

    public abstract void showMessage(String str);

    public abstract void restoreState(Bundle bundle);

    public abstract void stopWait();

    public abstract void release();

    public CallInfoViewBase(Context context) {
        this.context = context;
    }

    /**
     * Always returns a non-null HHCallInfo; a null doctor yields one with fields left at their
     * defaults. Example: workyear "5" and rate "98%" give rateAndWorkYear "从业5年 | 好评率98%"; with
     * only rate set it is "好评率98%".
     */
    public static HHCallInfo toCallInfo(HHDoctorInfo doctor) {
        HHCallInfo callInfo = new HHCallInfo();
        if (doctor != null) {
            callInfo.doctorName = doctor.name;
            callInfo.photoUrl = doctor.photourl;
            StringBuilder builder = new StringBuilder();
            if (!TextUtils.isEmpty(doctor.workyear)) {
                builder.append("从业").append(doctor.workyear).append("年");
            }
            if (!TextUtils.isEmpty(doctor.rate)) {
                // The separator is added only when the work-year part was written, so a lone
                // rating has no leading " | ".
                if (!TextUtils.isEmpty(builder)) {
                    builder.append(" | ");
                }
                builder.append("好评率").append(doctor.rate);
            }
            callInfo.rateAndWorkYear = builder.toString();
        }
        return callInfo;
    }
}
