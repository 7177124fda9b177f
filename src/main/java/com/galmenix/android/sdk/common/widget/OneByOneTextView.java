/*
 * Reveals a string in a text view one character at a time and queues texts that arrive mid-reveal.
 * Both setText(String) and drainQueue go through animateText, which picks a per-character delay
 * and sends message 0 to the handler object. advance then shows one more character per step and
 * schedules message 1 after charDelay until the text is complete. The busy flag and pendingTexts
 * are shared state: while busy, new texts wait in arrival order, and drainQueue clears busy before
 * starting the next one.
 */
package com.galmenix.android.sdk.common.widget;

import app.ui.tasks.TaskRunnable;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.media.i_2;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 逐个显示TextView
 */
public class OneByOneTextView extends AppCompatTextView {
    /**
     * Caps a whole reveal in milliseconds once a text is longer than 50 characters, since 50 × 20
     * ms = 1000.
     */
    public final int maxTotalDelay = 1000;
    public final ArrayList pendingTexts = new ArrayList<String>();
    public final AtomicBoolean busy = new AtomicBoolean(false);
    public i_2 handler;
    public String text;
    public int index;
    public int charDelay = 20;
    public static final int MSG_INIT = 0;

    public OneByOneTextView(Context context) {
        super(context);
        init();
    }

    public OneByOneTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public OneByOneTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public final void init() {
        text = (String) getText();
        index = 0;
        handler = new i_2(this);

        handler.sendEmptyMessage(MSG_INIT);
    }

    public final synchronized void animateText(int index, String text) {
        if (busy.get()) {
            pendingTexts.add(text);
            return;
        }

        busy.set(true);
        handler.removeMessages(1);
        handler.removeMessages(MSG_INIT);

        this.text = text;
        this.index = index;
        // An index at or past the end restarts the reveal from the first character.
        if (this.text != null && index >= this.text.length()) {
            this.index = 0;
        }

        // calculate gap delay if needed
        if(this.text != null && this.text.length()  * 20 > maxTotalDelay){
            // For example, 100 characters give 100 × 20 = 2000 > 1000, so charDelay becomes 10 ms
            // and the reveal still takes about one second.
            charDelay = maxTotalDelay / this.text.length();
        } else {
            charDelay = 20;
        }

        handler.sendEmptyMessage(MSG_INIT);
    }

    public final synchronized void drainQueue() {
        busy.set(false);

        if (pendingTexts.size() > 0) {
            String t = (String) pendingTexts.get(0);
            pendingTexts.remove(0);
            // Starting at the old text's length skips a prefix that is already shown: "Hello" then
            // "Hello world" starts at index 5, while a new text no longer than that index drops
            // back to 0 inside animateText.
            animateText(text == null ? 0 : text.length(), t);
        }
    }

    /**
     * This overload only catches String arguments, so calls typed as CharSequence go to TextView
     * and skip the animation and the queue.
     */
    public void setText(final String text) {
        animateText(0, text);
    }

    public static void advance(OneByOneTextView mo) {
        mo.index++;
        // the CharSequence overload is TextView's own setText, not the animated one above
        if (mo.text == null || mo.index >= mo.text.length()) {
            mo.setText((CharSequence) mo.text);
            // Texts over 20 characters hand off to a TaskRunnable after 200 ms, and shorter ones
            // move straight on to the next queued text.
            if(mo.text != null && mo.text.length() > 20){
                mo.postDelayed(new TaskRunnable(mo, 27), 200);
            } else {
                mo.drainQueue();
            }
        } else {
            mo.setText((CharSequence) mo.text.substring(0, mo.index));
            mo.handler.sendEmptyMessageDelayed(1, mo.charDelay);
        }
    }
}
