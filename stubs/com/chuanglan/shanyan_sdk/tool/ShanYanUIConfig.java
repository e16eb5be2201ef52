// Stand-in for the ShanYan one-key login SDK (com.chuanglan.shanyan_sdk), not served by any registry: a plain stand-in that lets the code run. One-key login is never available here: every step reports code 1023, so the app falls back to SMS login.
package com.chuanglan.shanyan_sdk.tool;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.chuanglan.shanyan_sdk.listener.ShanYanCustomInterface;

/**
 * Look of the one-key authorisation page, built with {@link Builder}. The page never opens in
 * this stand-in, so the options are only accepted.
 */
public class ShanYanUIConfig {
    private ShanYanUIConfig() {
    }

    public static class Builder {

        public Builder setActivityTransition(String enterAnim, String exitAnim) {
            return this;
        }

        public Builder setPrivacyAlertView(View view) {
            return this;
        }

        public Builder setStatusBarHidden(boolean hidden) {
            return this;
        }

        public Builder setBackgroundImagePath(String path) {
            return this;
        }

        public Builder setStatusBarColorDynamic(boolean dynamic) {
            return this;
        }

        public Builder setNavColor(int color) {
            return this;
        }

        public Builder setNavReturnHidden(boolean hidden) {
            return this;
        }

        public Builder setLogoHidden(boolean hidden) {
            return this;
        }

        public Builder setLogoImage(Drawable image) {
            return this;
        }

        public Builder setLogoOffsetY(int offsetY) {
            return this;
        }

        public Builder setLogoHeight(int height) {
            return this;
        }

        public Builder setLogoWidth(int width) {
            return this;
        }

        public Builder setNumberOffsetY(int offsetY) {
            return this;
        }

        public Builder setNumberColor(int color) {
            return this;
        }

        public Builder setNumberSize(int size) {
            return this;
        }

        public Builder setNumberBold(boolean bold) {
            return this;
        }

        public Builder setLoginButtonWidth(int width) {
            return this;
        }

        public Builder setLoginButtonOffsetY(int offsetY) {
            return this;
        }

        public Builder setLoginButtonHeight(int height) {
            return this;
        }

        public Builder setLoginButtonBackground(Drawable background) {
            return this;
        }

        public Builder setLoginButtonTextColor(int color) {
            return this;
        }

        public Builder setLoginButtonTextBold(boolean bold) {
            return this;
        }

        public Builder setLoginButtonText(String text) {
            return this;
        }

        public Builder setCheckedImage(Drawable image) {
            return this;
        }

        public Builder setUncheckedImage(Drawable image) {
            return this;
        }

        public Builder setSloganOffsetY(int offsetY) {
            return this;
        }

        public Builder setSloganTextSize(int size) {
            return this;
        }

        public Builder setSloganTextColor(int color) {
            return this;
        }

        public Builder setSloganHidden(boolean hidden) {
            return this;
        }

        public Builder setSwitchHidden(boolean hidden) {
            return this;
        }

        public Builder setPrivacyChecked(boolean checked) {
            return this;
        }

        public Builder setPrivacyTextSize(int size) {
            return this;
        }

        public Builder setPrivacyCustomStyle(boolean custom) {
            return this;
        }

        public Builder setPrivacyTextBold(boolean bold) {
            return this;
        }

        public Builder setPrivacySpacing(int spacing) {
            return this;
        }

        public Builder setPrivacyColors(int baseColor, int linkColor) {
            return this;
        }

        public Builder setCheckBoxMargin(int margin) {
            return this;
        }

        public Builder setPrivacyCompact(boolean compact) {
            return this;
        }

        public Builder setPrivacyReminderEnabled(boolean enabled) {
            return this;
        }

        public Builder setFirstAgreement(String name, String url) {
            return this;
        }

        public Builder setSecondAgreement(String name, String url) {
            return this;
        }

        public Builder setPrivacyText(String text1, String text2, String text3, String text4, String text5) {
            return this;
        }

        /** Adds {@code view} to the page; {@code listener} (may be null) gets its clicks. */
        public Builder addCustomView(View view, boolean finishPage, boolean inTitleBar, ShanYanCustomInterface listener) {
            return this;
        }

        /**
         * Each call returns a new, empty config that none of the setters above affect, so two
         * built configs behave alike; the SDK's built config instead carries the chosen options to
         * the authorisation page.
         */
        public ShanYanUIConfig build() {
            return new ShanYanUIConfig();
        }
    }
}
