/*
 * Turns an EditText into a single-line, centred, widely spaced field capped at six characters.
 * Every edit, typed or set through fillCode, goes through one TextWatcher to the public listener,
 * so fillCode also notifies it. getPassWord reads the current text, and requestInput focuses the
 * field and asks for the soft keyboard.
 */
package com.galmenix.android.sdk.uikit.widget.numberCode;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Input of a six-character code; listener hears each change of the entered code.
 */
public class NumberCodeView extends AppCompatEditText {
    /**
     * Both the length filter and the check in fillCode use this value.
     */
    public static final int LENGTH = 6;

    public interface InputListener {
        void onInputChanged(String code);
    }

    /**
     * May stay null, and then edits are not reported.
     */
    public InputListener listener;

    public NumberCodeView(Context context) {
        this(context, null);
    }

    public NumberCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This replaces any filters set from XML, and it cuts typed or pasted text down to six
        // characters.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
        // The input type is plain text, not numeric, so letters are accepted too; suggestions are
        // turned off.
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        setGravity(Gravity.CENTER);
        setLetterSpacing(0.5f);
        setSingleLine();
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The whole current text is reported after each change, including deletions down
                // to an empty string.
                if (listener != null) {
                    listener.onInputChanged(s.toString());
                }
            }
        });
    }

    /**
     * Fills a whole code; anything but six characters is refused and leaves the input as it was.
     */
    public boolean fillCode(String code) {
        if (code == null || code.length() != LENGTH) {
            return false;
        }
        // setText fires the watcher, so the listener hears the full code from here as well.
        setText(code);
        // Places the cursor after the last character.
        setSelection(getText().length());
        return true;
    }

    public String getPassWord() {
        // Returns an empty string instead of null when there is no text.
        return getText() == null ? "" : getText().toString();
    }

    public void requestInput() {
        requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // SHOW_IMPLICIT lets the system decline to show the keyboard.
            imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
