/*
 * Builds a centred tip dialog entirely in code, with no layout file. The Builder collects an icon
 * type and a text, and create() assembles a vertical LinearLayout with a dark background. It then
 * installs that layout as the content and clears the window background, so only the layout's
 * colour shows.
 */
package com.galmenix.android.sdk.uikit.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galmenix.android.sdk.uikit.widget.HHLoadingView;

/**
 * Small centred tip: icon type 1 shows a spinner, with an optional line of text under it.
 */
public class HHTipDialog extends Dialog {

    public HHTipDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        /**
         * Defaults to 0, which adds no icon; only the value 1 is acted on.
         */
        private int iconType;
        /**
         * Stays null by default, and then no text line is added.
         */
        private CharSequence tip;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setIconType(int iconType) {
            this.iconType = iconType;
            return this;
        }

        public Builder setTipWord(CharSequence tip) {
            this.tip = tip;
            return this;
        }

        public HHTipDialog create() {
            HHTipDialog dialog = new HHTipDialog(context);
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setGravity(Gravity.CENTER);
            // Converts 16 dp to pixels; at density 2.0 this is 32 px for the padding, and doubled
            // it gives a 64 px square spinner.
            int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
            layout.setPadding(pad, pad, pad, pad);
            // The background is black with alpha 0xCC, so it is partly see-through.
            layout.setBackgroundColor(0xCC000000);
            if (iconType == 1) {
                HHLoadingView loading = new HHLoadingView(context);
                loading.setColor(Color.WHITE);
                layout.addView(loading, new LinearLayout.LayoutParams(pad * 2, pad * 2));
                // The spinner starts running at creation, before the dialog is shown.
                loading.start();
            }
            // If iconType is not 1 and tip is null, the dialog is an empty padded dark box.
            if (tip != null) {
                TextView text = new TextView(context);
                text.setTextColor(Color.WHITE);
                text.setText(tip);
                layout.addView(text);
            }
            dialog.setContentView(layout);
            if (dialog.getWindow() != null) {
                // Clearing the theme's window background leaves only the layout's dark colour
                // visible.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            return dialog;
        }
    }
}
