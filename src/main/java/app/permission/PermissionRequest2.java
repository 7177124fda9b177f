/*
 * Checks a set of runtime permissions and reports the outcome to grant and deny listeners.
 * checkPermissions finds the permissions not yet held using the pre-request checker. If any
 * remain, it opens the permission activity with them; otherwise it dispatches the result at once.
 * dispatchResult re-checks with the post-request checker each time it runs, so it reflects current
 * grants when called later, for example from RequestRunner. request must be set before either
 * call, because its context is used for checks and for starting the activity.
 */
package app.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import com.yanzhenjie.permission.PermissionActivity;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import checker.GrantChecker;
import checker.PostRequestChecker;
import checker.PreRequestChecker;
import app.common.MultiCallback;
import image.engine.GlideImageEngine;
import listener.ResultListener;
import settings.SettingsHelper;

/**
 * 权限请求处理器
 * 支持权限检查、发起权限请求以及结果回调
 */
public final class PermissionRequest2 {
    /**
     * The checkers are shared statically: permissionChecker filters before any request, and
     * permissionVerifier decides the final result.
     */
    public static final SettingsHelper settingsHelper = new SettingsHelper();
    public static final PreRequestChecker permissionChecker = new PreRequestChecker(0);
    public static final PostRequestChecker permissionVerifier = new PostRequestChecker();

    //需要请求的权限
    public String[] permissions;

    //尚未授予的权限
    public String[] deniedPermissions;

    /**
     * Supplies the context for every check and for starting the activity.
     */
    public GlideImageEngine request;

    //拒绝权限分发回调
    public ResultListener deniedListener;

    //允许权限分发回调
    public ResultListener grantedListener;

    /**
     * Dereferenced only when at least one denied permission needs a rationale.
     */
    public MultiCallback rationaleListener;

    /**
     * 检查权限，返回未授予的权限列表
     */
    public static ArrayList filterNotGranted(GrantChecker verifier, GlideImageEngine request, String... permissions) {
        // Each permission is checked on its own, so the result keeps input order and holds only
        // failures. It is empty when nothing fails or no permissions are given, and duplicate
        // inputs stay duplicated.
        ArrayList result = new ArrayList(1);
        for (String permission : permissions) {
            //检查结果为false时即权限未获取，将其加入至结果列表
            if (!verifier.hasPermission(request.context, new String[]{permission}))
                result.add(permission);
        }
        return result;
    }

    /**
     * 分发回调
     */
    public final void dispatchResult() {
        //在dispatchResult方法运行时也再次检查一次判断结果
        ArrayList deniedList = filterNotGranted(permissionVerifier, request, permissions);
        // If all permissions are held but no grant listener is set, nothing is reported.
        if (deniedList.isEmpty()) {
            //如果没有拒绝则进入允许回调体
            if (grantedListener != null) {
                // The grant listener receives the full requested list, not a filtered one.
                List list = Arrays.asList(permissions);
                try {
                    grantedListener.onResult(list);
                } catch (Exception e) {
                    //如果允许回调体里有bug也会通过try-catch后进入拒绝回调体中
                    Log.e("AndPermission", "Please check the onGranted() method body for bugs.", e);
                    // If the grant callback throws, the deny listener receives that same full list
                    // even though every permission was granted.
                    if (deniedListener != null){
                        deniedListener.onResult(list);
                    }
                }
            }
        } else {
            //存在未授予的权限，回调拒绝监听
            if (deniedListener != null) {
                // On denial, only the permissions still missing are reported.
                deniedListener.onResult(deniedList);
            }
        }
    }

    /**
     * 启动权限请求页面
     */
    public void startPermissionActivity() {
        Context context = request.context;
        PermissionActivity.a = this;
        Intent intent = new Intent(context, PermissionActivity.class);
        intent.putExtra("KEY_INPUT_OPERATION", 1);
        // The activity receives only deniedPermissions, so checkPermissions must fill that field
        // first.
        intent.putExtra("KEY_INPUT_PERMISSIONS", deniedPermissions);
        // FLAG_ACTIVITY_NEW_TASK is required when starting an activity from a context that is not
        // an Activity, which this context may be.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 过滤出尚未授予的权限；
     * 存在时启动权限请求页面，否则直接分发结果
     */
    public final void checkPermissions() {
        ArrayList deniedPermissions = filterNotGranted(permissionChecker, request, permissions);

        //此处将权限列表转为权限数组
        this.deniedPermissions = (String[]) deniedPermissions.toArray(new String[deniedPermissions.size()]);

        if (this.deniedPermissions.length > 0) {
            List<String> rationalePermissions = new ArrayList<>(1);
            for (String permission : this.deniedPermissions) {
                Context context = request.context;
                boolean result;
                // Activities answer directly. For any other context, the same method is looked up
                // on the PackageManager by reflection, and any failure there counts as no
                // rationale.
                if(context instanceof Activity) {
                    result = ((Activity)context).shouldShowRequestPermissionRationale(permission);
                } else {
                    boolean value = false;
                    PackageManager mgr = context.getPackageManager();
                    try {
                        Class clazz = mgr.getClass();
                        Method method = clazz.getMethod("shouldShowRequestPermissionRationale", String.class);
                        if(!method.isAccessible()){
                            method.setAccessible(true);
                        }
                        //通过反射调用PackageManager的同名方法
                        value = (Boolean) method.invoke(mgr, permission);
                    } catch (Exception e){
                        value = false;
                    }
                    result = value;
                }
                if (result) rationalePermissions.add(permission);
            }
            // Both branches start the permission activity with the denied permissions. The
            // rationale branch also throws when request or rationaleListener is null.
            if (rationalePermissions.size() > 0) {
                request.getClass();
                this.rationaleListener.getClass();
                startPermissionActivity();
            } else {
                startPermissionActivity();
            }
        } else {
            // All permissions are already held, so the result is dispatched without opening the
            // activity.
            dispatchResult();
        }
    }
}
