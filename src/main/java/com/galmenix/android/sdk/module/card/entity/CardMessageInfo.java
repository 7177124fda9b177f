package com.galmenix.android.sdk.module.card.entity;

import java.io.Serializable;

/**
 * A card message; content is the drug order as JSON text.
 */
public class CardMessageInfo implements Serializable {
    public String content;
}
