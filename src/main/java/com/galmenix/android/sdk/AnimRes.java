/*
 * Gathers the SDK's animation ids, each copied from R.anim when the class initializes; the fields
 * are not final, so a later assignment changes what every following reader gets.
 */
package com.galmenix.android.sdk;

/**
 * Animation ids of the SDK, read from the generated R.
 */
public final class AnimRes {
    public static int hh_comment_question_left = R.anim.hh_comment_question_left;
    public static int hh_comment_question_left_no_alpha = R.anim.hh_comment_question_left_no_alpha;
    public static int hh_comment_question_right = R.anim.hh_comment_question_right;
    public static int hh_comment_question_right_no_alpha = R.anim.hh_comment_question_right_no_alpha;
    public static int hh_scale_down = R.anim.hh_scale_down;
    public static int hh_scale_up = R.anim.hh_scale_up;
}
