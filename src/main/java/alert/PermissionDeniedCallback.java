package alert;

/** The two buttons of the SDK's confirm dialogs (k_2.d): the positive one and cancel. */
public interface PermissionDeniedCallback {
    void submit();

    void cancel();
}
