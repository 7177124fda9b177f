/*
 * Models one step of a drawn stroke, which a Command turns into a start, curve or end point. A
 * start can also carry the stroke size and color. getFontSize and getColor turn those values into
 * a width and a color, with defaults when they are missing.
 */
package com.galmenix.android.sdk.module.rts.doodle;

import app.log.Logger;

import android.graphics.Color;
import android.text.TextUtils;

import com.galmenix.android.sdk.module.rts.command.Command;

import java.io.Serializable;

public class Transaction implements Serializable {
    /**
     * Steps run in stroke order: start = 1, curve = 2, end = 3.
     */
    public static final byte STEP_START = 1;
    public static final byte STEP_END = 3;
    public static final byte STEP_CURVE = 2;

    private static final byte STYLE_LINE = 1;

    /**
     * A Transaction built with no arguments is a start at (0, 0).
     */
    public byte step = 1;
    public float x = 0;
    public float y = 0;
    private String color;
    /**
     * The default of 2 maps to width 8 in getFontSize.
     */
    private int sizeStyle = 2;
    private byte style = STYLE_LINE;

    public Transaction() {
    }

    public Transaction(byte step, float x, float y) {
        this.step = step;
        this.x = x;
        this.y = y;
    }

    /**
     * Returns null when parsing fails, for example when a number is malformed, an index is
     * missing, or the command is null (a switch on a null string throws). An unknown command
     * returns a default start at (0, 0).
     */
    public static Transaction unpack(Command command) {
        try {
            Transaction transaction = new Transaction();
            String operation = null;
            // For "Start" the first parameter names the operation, and coordinates follow it.
            if (command.param != null && !command.param.isEmpty()) {
                operation = command.param.get(0);
            }
            switch (command.command) {
                case "Start":
                    transaction.step = STEP_START;
                    // Example: Start ["Curve","10.5","20","3","#00FF00"] gives x 10.5, y 20,
                    // sizeStyle 3 (width 12) and that color.
                    if (TextUtils.equals(operation, "Curve")) {
                        transaction.x = Float.parseFloat(command.param.get(1));
                        transaction.y = Float.parseFloat(command.param.get(2));
                        // Size and color are read only when five or more parameters are present;
                        // with exactly four, the defaults stay.
                        if (command.param.size() > 4) {
                            transaction.sizeStyle = Integer.parseInt(command.param.get(3));
                            transaction.color = command.param.get(4);
                        }
                    }
                    break;
                // Curve points carry no operation name, so the coordinates start at index 0.
                case "Curve":
                    transaction.step = STEP_CURVE;
                    transaction.x = Float.parseFloat(command.param.get(0));
                    transaction.y = Float.parseFloat(command.param.get(1));
                    break;
                case "End":
                    transaction.step = STEP_END;
                    break;
            }
            return transaction;
        } catch (Exception e) {
            Logger.error(e.getMessage());
            return null;
        }
    }

    /**
     * A missing or unparseable color falls back to Color.RED.
     */
    public int getColor() {
        if (TextUtils.isEmpty(color)) return Color.RED;
        try {
            return Color.parseColor(color);
        } catch (Exception e) {
            Logger.error("COLOR ERROR");
        }
        return Color.RED;
    }

    /**
     * sizeStyle 1, 2 and 3 map to 3, 8 and 12; any other value gives 6.
     */
    public int getFontSize() {
        switch (sizeStyle) {
            case 1:
                return 3;
            case 2:
                return 8;
            case 3:
                return 12;
            default:
                return 6;
        }
    }
}
