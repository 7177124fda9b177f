package com.galmenix.android.sdk.video.multi.entity;

import java.io.Serializable;

/**
 * The person HHDoctor.multiCall invites into a call: shown by name and photo, called by user token.
 */
public class HHInviteUser implements Serializable {
    public String nickName;
    public String photoUrl;
    public String userToken;
}
