package androidx.media;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.galmenix.android.sdk.common.widget.OneByOneTextView;

/**
 * The step timer of OneByOneTextView: MSG_INIT (0) starts a reveal and 1 is each next character;
 * both show one more character.
 */
public final class i_2 extends Handler {
    public final OneByOneTextView view;

    public i_2(OneByOneTextView view) {
        super(Looper.getMainLooper());
        this.view = view;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == OneByOneTextView.MSG_INIT || msg.what == 1) {
            OneByOneTextView.advance(view);
        }
    }
}
