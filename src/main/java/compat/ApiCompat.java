/*
 * Thin static wrappers that forward their arguments unchanged to platform APIs: rounded-corner
 * lookup on WindowInsets, and construction and setters of ContentInfo.Builder. Callers must reach
 * them only on a platform level that has these classes, or class resolution fails.
 */
package compat;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.os.OutcomeReceiver;
import android.view.ContentInfo;
import android.view.RoundedCorner;
import android.view.WindowInsets;

public abstract class ApiCompat {
    public static RoundedCorner getTopLeftRoundedCorner(WindowInsets windowInsets) {
        // Returns null when the display reports no rounded corner at that position.
        return windowInsets.getRoundedCorner(RoundedCorner.POSITION_TOP_LEFT);
    }

    public static RoundedCorner getTopRightRoundedCorner(WindowInsets windowInsets) {
        return windowInsets.getRoundedCorner(RoundedCorner.POSITION_TOP_RIGHT);
    }

    /**
     * Empty body; calling it has no effect.
     */
    public static void doNothing() {
    }

    public static ContentInfo.Builder builderFromContentInfo(ContentInfo contentInfo) {
        // Copies every field of the given ContentInfo into a new builder, so the setters below
        // change only the copy.
        return new ContentInfo.Builder(contentInfo);
    }

    public static ContentInfo.Builder createContentInfoBuilder(ClipData clip, int source) {
        return new ContentInfo.Builder(clip, source);
    }

    public static OutcomeReceiver toOutcomeReceiver(Object receiver) {
        // Unchecked cast; an object that does not implement OutcomeReceiver throws
        // ClassCastException.
        return (OutcomeReceiver) receiver;
    }

    public static void setBuilderClip(ContentInfo.Builder builder, ClipData clip) {
        builder.setClip(clip);
    }

    public static void setBuilderSource(ContentInfo.Builder builder, int source) {
        builder.setSource(source);
    }

    public static void setBuilderFlags(ContentInfo.Builder builder, int flags) {
        builder.setFlags(flags);
    }

    public static void setBuilderLinkUri(ContentInfo.Builder builder, android.net.Uri linkUri) {
        builder.setLinkUri(linkUri);
    }

    public static void setBuilderExtras(ContentInfo.Builder builder, android.os.Bundle extras) {
        builder.setExtras(extras);
    }
}
