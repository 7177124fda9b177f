package callbundle;

import android.os.Bundle;

import com.galmenix.android.sdk.module.call.data.entity.Call;
import com.galmenix.android.sdk.module.call.data.entity.HHDoctorInfo;

/**
 * The extras of the call screen (VideoAct), as VideoViewModel.initData reads them.
 */
public final class CallBundleBuilder {
    private CallBundleBuilder() {
    }

    /** source: 0 the user calls, 1 the doctor calls back, 2 invited, 3 health room, 4/5 room calls. */
    public static Bundle createVideoBundle(String orderId, HHDoctorInfo doctor, int source, boolean waitingRoom) {
        Bundle bundle = new Bundle();
        bundle.putString("hh_video_order_id", orderId);
        if (doctor != null) bundle.putSerializable("hh_video_doctor", doctor);
        bundle.putInt("hh_video_source", source);
        bundle.putBoolean("hh_video_waiting_room", waitingRoom);
        return bundle;
    }

    public static Bundle createCallBundle(Call call) {
        String orderId = call.order != null ? call.order.orderid : null;
        return createVideoBundle(orderId, call.doctor, 0, call.isEnterWaitRoom);
    }

    public static void putCallExtras(Bundle bundle, long memberUuid, int callType) {
        bundle.putLong("hh_video_member_id", memberUuid);
        bundle.putInt("hh_video_call_type", callType);
    }
}
