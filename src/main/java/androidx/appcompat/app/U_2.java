package androidx.appcompat.app;

/**
 * The day/night state that ProtocolCallbackHolder kind 5 (AppCompat's twilight manager, with its
 * LocationManager) keeps; AppCompat keeps its own one private.
 */
public final class U_2 {
}
