package com.galmenix.android.sdk.module.receiver;

/**
 * 电话通话状态的枚举
 */
public enum  PhoneCallStateEnum {
    /**
     * Constants carry no data, so the empty constructor below sets nothing.
     */
    IDLE, //初始，啥都没有的状态

    INCOMING_CALL, // 响铃状态

    DIALING_OUT, //拨号状态

    DIALING_IN; //通话状态

    PhoneCallStateEnum(){

    }
}
