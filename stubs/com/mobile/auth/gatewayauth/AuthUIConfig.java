/*
 * Every builder setter writes straight into one config object, and create returns that same object
 * each time, so setter calls made after create still change it.
 */
package com.mobile.auth.gatewayauth;

import android.widget.ImageView;

/**
 * Stand-in for the carrier one-click sign-in SDK's page settings (see PhoneNumberAuthHelper).
 * There is no sign-in page here, so the settings are only kept.
 */
public class AuthUIConfig {
    public String privacyOneName, privacyOneUrl, privacyTwoName, privacyTwoUrl, navText, sloganText;
    public int statusBarColor, webNavTextSizeDp, webNavTextColor;
    public boolean navHidden, switchAccHidden, logBtnToastHidden;
    public ImageView.ScaleType logoScaleType;

    public static class Builder {
        private final AuthUIConfig config = new AuthUIConfig();

        public Builder setAppPrivacyOne(String name, String url) {
            config.privacyOneName = name;
            config.privacyOneUrl = url;
            return this;
        }

        public Builder setAppPrivacyTwo(String name, String url) {
            config.privacyTwoName = name;
            config.privacyTwoUrl = url;
            return this;
        }

        public Builder setStatusBarColor(int color) {
            config.statusBarColor = color;
            return this;
        }

        public Builder setNavHidden(boolean hidden) {
            config.navHidden = hidden;
            return this;
        }

        public Builder setNavText(String text) {
            config.navText = text;
            return this;
        }

        public Builder setWebNavTextSizeDp(int size) {
            config.webNavTextSizeDp = size;
            return this;
        }

        public Builder setWebNavTextColor(int color) {
            config.webNavTextColor = color;
            return this;
        }

        public Builder setLogoScaleType(ImageView.ScaleType type) {
            config.logoScaleType = type;
            return this;
        }

        public Builder setSloganText(String text) {
            config.sloganText = text;
            return this;
        }

        public Builder setSwitchAccHidden(boolean hidden) {
            config.switchAccHidden = hidden;
            return this;
        }

        public Builder setLogBtnToastHidden(boolean hidden) {
            config.logBtnToastHidden = hidden;
            return this;
        }

        public AuthUIConfig create() {
            return config;
        }
    }
}
