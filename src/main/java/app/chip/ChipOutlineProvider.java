/*
 * Supplies view outlines from one of three sources, chosen by kind. Kind 0 copies the outline of a
 * chip's ChipDrawable. Kind 1 rounds a FrameVideoView's full bounds with a radius from a dimension
 * resource. Any other kind follows an OutlineShape: a positive radius with a non-zero cornerMode
 * pushes one side past the view, otherwise the outline is the view inset by the shape's insets and
 * optionally its padding, with alpha and radius taken from the shape.
 */
package app.chip;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipDrawable;
import com.galmenix.android.sdk.DimenRes;
import com.galmenix.android.sdk.module.video.widget.chat.FrameVideoView;

import app.outline.OutlineShape;

public final class ChipOutlineProvider extends ViewOutlineProvider {

    /**
     * The owner's type must match kind: a Chip for 0, a FrameVideoView for 1, and an OutlineShape
     * otherwise.
     */
    public final Object owner;
    public final int kind;

    public ChipOutlineProvider(Object owner, int k){
        this.kind = k;
        this.owner = owner;
    }

    @Override
    public final void getOutline(View view, Outline outline){
        switch (this.kind){
            case 0:
                ChipDrawable drawable = (ChipDrawable) ((Chip) owner).getChipDrawable();
                if (drawable != null) {
                    drawable.getOutline(outline);
                } else {
                    // With no drawable the outline is fully transparent, so the chip casts no
                    // visible shadow.
                    outline.setAlpha(0.0F);
                }
                break;

            case 1:
                int radius = ((FrameVideoView) owner).getResources().getDimensionPixelSize(DimenRes.hh_chat_video_radius);
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
                break;
            default:
                OutlineShape shape = ((OutlineShape) owner);
                int width = view.getWidth();
                int height = view.getHeight();

                // A view that has not been laid out yet leaves the outline untouched.
                if (width == 0 || height == 0) {
                    return;
                }

                int r = shape.cornerRadius;
                if (r > 0 && shape.cornerMode != 0) {
                    // Push one side out by the radius so its corners are not rounded
                    int top = 0;
                    int left = 0;
                    // Example with r = 16 on a 100x40 view. Mode 1 gives the rect (0, -16, 100,
                    // 40), so only the bottom corners show rounded. Mode 2 widens the right edge
                    // to 116, mode 3 moves the bottom edge to 56, and mode 4 starts the left edge
                    // at -16. Any other non-zero mode keeps a fully rounded 100x40 rect.
                    switch (shape.cornerMode) {
                        case 1:
                            top = 0 - r;
                            break;
                        case 2:
                            width += r;
                            break;
                        case 3:
                            height += r;
                            break;
                        case 4:
                            left = 0 - r;
                            break;
                    }

                    outline.setRoundRect(left, top, width, height, r);
                    return;
                }

                int top = shape.insetTop;
                // Each far edge is clamped to at least one pixel past the near edge, so oversized
                // insets still give a non-empty rect. For example, height 40, insetTop 30 and
                // insetBottom 20 give top 30 and bottom 31.
                int bottom = Math.max(top + 1, height - shape.insetBottom);
                int left = shape.insetLeft;
                int right = Math.max(left + 1, width - shape.insetRight);
                if (shape.usePadding) {
                    left += view.getPaddingLeft();
                    top += view.getPaddingTop();
                    // Padding is applied after the insets, with the same one-pixel minimum on each
                    // axis.
                    right = Math.max(left + 1, right - view.getPaddingRight());
                    bottom = Math.max(top + 1, bottom - view.getPaddingBottom());
                }

                float a = (float) shape.outlineAlpha;
                // alphaMode 0 forces an opaque outline; any other mode uses outlineAlpha.
                outline.setAlpha(shape.alphaMode == 0 ? 1.0F : a);
                if (shape.cornerRadius <= 0)
                    outline.setRect(left, top, right, bottom);
                else
                    outline.setRoundRect(left, top, right, bottom, shape.cornerRadius);
                break;
        }

    }
}
