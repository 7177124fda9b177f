/*
 * Wraps a permission request as a Runnable whose run re-checks grants and calls its listeners
 * through dispatchResult.
 */
package app.permission;

/**
 * 权限请求执行器
 */
public final class RequestRunner implements Runnable {
    public final PermissionRequest2 request;

    public RequestRunner(PermissionRequest2 request) {
        this.request = request;
    }

    @Override
    public final void run() {
        request.dispatchResult();
    }
}
