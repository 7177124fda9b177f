package drug;

import android.content.Context;

import app.net.ResponseHandler;
import app.progress.UiHelper;
import app.rtc.CallWindowController;

import com.galmenix.android.sdk.module.account.HHUserPro;
import com.galmenix.android.sdk.module.call.HHCall;
import com.galmenix.android.sdk.module.verify.data.TokenCallback;
import com.galmenix.android.sdk.tim.HhSdkUtils;
import com.galmenix.android.sdk.tim.TimCallbackHub;
import com.galmenix.android.sdk.tim.TimMessageHandler;
import com.tencent.imsdk.v2.V2TIMCallback;

import java.io.IOException;

import app.log.Logger;
import app.translate.PendingRunnable;
import executor.TaskExecutor;
import app.internal.e_2;
import app.internal.f_2;
import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * One class in four roles, picked by the constructor:
 * (Context, userToken) is a TokenCallback: once the member's info is known the call is placed for
 * them, after the face check when their info needs one;
 * (TimMessageHandler, TokenCallback) is the ResponseHandler of that info lookup: the progress
 * closes and the info goes on;
 * (TimCallbackHub, Context) is the V2TIMCallback of the IM login;
 * getInstance() holds the uploads' OkHttp client and the executor their results come back on.
 */
public final class DrugRequestCallback implements TokenCallback, ResponseHandler<Object>, V2TIMCallback {
    private static DrugRequestCallback instance;

    public final Object owner;
    public final Object extra;
    public Object client;
    public Object taskExecutor;

    public DrugRequestCallback(Context context, String userToken) {
        this.owner = context;
        this.extra = userToken;
    }

    public DrugRequestCallback(TimMessageHandler handler, TokenCallback callback) {
        this.owner = handler;
        this.extra = callback;
    }

    public DrugRequestCallback(TimCallbackHub hub, Context context) {
        this.owner = hub;
        this.extra = context;
    }

    private DrugRequestCallback() {
        this.owner = null;
        this.extra = null;
        // With -Dhh.server set the uploads go to that server: scheme, host and port are replaced,
        // the path kept and the original host told in X-Original-Host.
        this.client = new OkHttpClient.Builder().addInterceptor(chain -> {
            Request request = chain.request();
            String server = System.getProperty("hh.server");
            HttpUrl target = server == null || server.isEmpty() ? null : HttpUrl.parse(server);
            if (target != null) {
                request = request.newBuilder().header("X-Original-Host", request.url().host())
                        .url(request.url().newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build())
                        .build();
            }
            return chain.proceed(request);
        }).build();
        this.taskExecutor = new TaskExecutor();
    }

    public static synchronized DrugRequestCallback getInstance() {
        if (instance == null) {
            instance = new DrugRequestCallback();
        }
        return instance;
    }

    /** An upload failed: its controller hears it on the executor. */
    public void sendFailure(Call call, Exception e, Object controller) {
        ((TaskExecutor) taskExecutor).getExecutor().execute(new PendingRunnable(controller, call, e, 2));
    }

    @Override
    public void onUserInfo(HHUserPro userInfo) {
        Context context = (Context) owner;
        if (e_2.needsFaceVerify(userInfo)) {
            CallWindowController.startFaceVerify(context, null, userInfo);
        } else {
            HHCall.create(context).call((String) extra);
        }
    }

    @Override
    public void onResponse(Object response) {
        TimMessageHandler handler = (TimMessageHandler) owner;
        ((UiHelper) handler.getHolder()).dismissProgress((Context) handler.getPayload());
        ((TokenCallback) extra).onUserInfo((HHUserPro) response);
    }

    @Override
    public void onSuccess() {
        Logger.debug("im login success");
        f_2.sendLog((Context) extra, HhSdkUtils.createMap1("IM_LOGIN_SUCCESS", "action"));
    }

    @Override
    public void onError(int code, String desc) {
        Logger.error("im login fail code=" + code + " " + desc);
        f_2.sendLog((Context) extra, HhSdkUtils.createMap2("action", "IM_LOGIN_FAIL", "message", "code=" + code + " " + desc));
        // 70001: the IM signature expired; a fresh one comes with a silent new login.
        if (code == 70001) {
            TimCallbackHub.autoLoginWhenSigExpired((Context) extra);
        }
    }
}
