package androidx.appcompat.app;

import android.content.Context;

import app.res.StringRes;

import com.galmenix.zhca.module.login.LoginViewModule;

/**
 * The project's merged runnable (small classes joined under one name, switched on kind).
 * Kind 5: the SMS code countdown of LoginViewModule, counted from its lastCodeTime; it re-posts
 * itself each second while the interval runs, then gives the send-code text back.
 */
public final class K_2 implements Runnable {
    public final int kind;
    public final Object target;
    public final Object context;

    public K_2(int kind, Object target, Object context) {
        this.kind = kind;
        this.target = target;
        this.context = context;
    }

    @Override
    public void run() {
        if (kind == 5) {
            LoginViewModule module = (LoginViewModule) target;
            Context ctx = (Context) context;
            long left = module.getCodeIntervalSeconds() - (System.currentTimeMillis() - module.getLastCodeTime()) / 1000;
            module.getHandler().removeCallbacks(this);
            if (left > 0) {
                module.codeEnabled.set(false);
                module.codeButtonText.set(ctx.getString(StringRes.login_get_code_limit, left));
                module.getHandler().postDelayed(this, 1000);
            } else {
                module.codeEnabled.set(true);
                module.codeButtonText.set(ctx.getString(StringRes.login_phone_code_get));
            }
        }
    }
}
