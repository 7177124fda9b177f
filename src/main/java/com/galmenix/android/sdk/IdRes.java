package com.galmenix.android.sdk;

/**
 * View ids of the SDK's layouts, read from the generated R.
 */
public final class IdRes {
    public static int agree = R.id.agree;
    public static int content = R.id.content;
    public static int not_agree = R.id.not_agree;
    public static int add_btn = R.id.add_btn;
    public static int bottom = R.id.bottom;
    public static int btn_back = R.id.btn_back;
    public static int call_layout = R.id.call_layout;
    public static int check_protocol = R.id.check_protocol;
    public static int close = R.id.close;
    public static int code = R.id.code;
    public static int description_text = R.id.description_text;
    public static int dialog_close = R.id.dialog_close;
    public static int error_tips = R.id.error_tips;
    public static int hh_close_btn = R.id.hh_close_btn;
    public static int hh_face_verify = R.id.hh_face_verify;
    public static int hh_more_function = R.id.hh_more_function;
    public static int hh_protocol_layout = R.id.hh_protocol_layout;
    public static int hh_real_name_tips = R.id.hh_real_name_tips;
    public static int hh_sdk_icon = R.id.hh_sdk_icon;
    public static int hh_sdk_more_list = R.id.hh_sdk_more_list;
    public static int hh_sdk_title = R.id.hh_sdk_title;
    public static int hh_submit_btn = R.id.hh_submit_btn;
    public static int item_icon = R.id.item_icon;
    public static int item_name = R.id.item_name;
    public static int listview = R.id.listview;
    public static int loading = R.id.loading;
    public static int members = R.id.members;
    public static int name = R.id.name;
    public static int notify = R.id.notify;
    public static int pop_bg = R.id.pop_bg;
    public static int protocol_tips = R.id.protocol_tips;
    public static int qr_code_image = R.id.qr_code_image;
    public static int qr_code_text = R.id.qr_code_text;
    public static int recycler = R.id.recycler;
    public static int sub_title = R.id.sub_title;
    public static int title = R.id.title;
    public static int title_text = R.id.title_text;
    public static int toolbar = R.id.toolbar;
    public static int user = R.id.user;
    public static int video_layout = R.id.video_layout;
    public static int webView = R.id.webView;
    public static int hh_progress = R.id.hh_progress;
}
