package com.galmenix.android.sdk.module.rts.command;

import java.io.Serializable;
import java.util.List;

/**
 * One drawing command of the shared board: its name ("Start", "Curve", "End") and its parameters,
 * which Transaction.unpack turns into a stroke step.
 */
public class Command implements Serializable {
    public String command;
    public List<String> param;
}
