// Stand-in for the JVerification (JiGuang one-tap login) SDK, which can't be had: the look of the auth page.
package cn.jiguang.verifysdk.api;

import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The settings of the authorization page, made by its Builder: each setter keeps its value under
 * its name (without "set"), and added views keep their click callbacks. The stand-in shows no page
 * (loginAuth answers at once), so nothing reads them back.
 */
public class JVerifyUIConfig {
    private final Map<String, Object> settings;
    private final List<CustomView> customViews;

    /** A view added to the page, with its callback. */
    private static class CustomView {
        final View view;
        final boolean finishFlag;
        final JVerifyUIClickCallback callback;

        CustomView(View view, boolean finishFlag, JVerifyUIClickCallback callback) {
            this.view = view;
            this.finishFlag = finishFlag;
            this.callback = callback;
        }
    }

    private JVerifyUIConfig(Builder builder) {
        settings = Collections.unmodifiableMap(new LinkedHashMap<>(builder.settings));
        customViews = Collections.unmodifiableList(new ArrayList<>(builder.customViews));
    }

    public static class Builder {
        private final Map<String, Object> settings = new LinkedHashMap<>();
        private final List<CustomView> customViews = new ArrayList<>();

        private Builder put(String name, Object value) {
            settings.put(name, value);
            return this;
        }

        public Builder setAuthBGImgPath(String path) {
            return put("AuthBGImgPath", path);
        }

        public Builder setStatusBarColorWithNav(boolean withNav) {
            return put("StatusBarColorWithNav", withNav);
        }

        public Builder setNavColor(int color) {
            return put("NavColor", color);
        }

        public Builder setNavText(String text) {
            return put("NavText", text);
        }

        public Builder setNavTextColor(int color) {
            return put("NavTextColor", color);
        }

        public Builder setNavReturnImgPath(String path) {
            return put("NavReturnImgPath", path);
        }

        public Builder setLogoWidth(int width) {
            return put("LogoWidth", width);
        }

        public Builder setLogoHeight(int height) {
            return put("LogoHeight", height);
        }

        public Builder setLogoOffsetY(int offsetY) {
            return put("LogoOffsetY", offsetY);
        }

        public Builder setLogoImgPath(String path) {
            return put("LogoImgPath", path);
        }

        public Builder setNumFieldOffsetY(int offsetY) {
            return put("NumFieldOffsetY", offsetY);
        }

        public Builder setNumberColor(int color) {
            return put("NumberColor", color);
        }

        public Builder setNumberTextBold(boolean bold) {
            return put("NumberTextBold", bold);
        }

        public Builder setNumberSize(int size) {
            return put("NumberSize", size);
        }

        public Builder setLogBtnText(String text) {
            return put("LogBtnText", text);
        }

        public Builder setLogBtnTextColor(int color) {
            return put("LogBtnTextColor", color);
        }

        public Builder setLogBtnTextBold(boolean bold) {
            return put("LogBtnTextBold", bold);
        }

        public Builder setLogBtnTextSize(int size) {
            return put("LogBtnTextSize", size);
        }

        public Builder setLogBtnImgPath(String path) {
            return put("LogBtnImgPath", path);
        }

        public Builder setLogBtnOffsetY(int offsetY) {
            return put("LogBtnOffsetY", offsetY);
        }

        public Builder setLogBtnWidth(int width) {
            return put("LogBtnWidth", width);
        }

        public Builder setLogBtnHeight(int height) {
            return put("LogBtnHeight", height);
        }

        public Builder setSloganTextColor(int color) {
            return put("SloganTextColor", color);
        }

        public Builder setSloganOffsetY(int offsetY) {
            return put("SloganOffsetY", offsetY);
        }

        public Builder setSloganTextSize(int size) {
            return put("SloganTextSize", size);
        }

        public Builder setPrivacyState(boolean checked) {
            return put("PrivacyState", checked);
        }

        public Builder setCheckedImgPath(String path) {
            return put("CheckedImgPath", path);
        }

        public Builder setAppPrivacyColor(int baseColor, int linkColor) {
            return put("AppPrivacyColor", new int[]{baseColor, linkColor});
        }

        public Builder setAppPrivacyOne(String name, String url) {
            return put("AppPrivacyOne", new String[]{name, url});
        }

        public Builder setAppPrivacyTwo(String name, String url) {
            return put("AppPrivacyTwo", new String[]{name, url});
        }

        public Builder setPrivacyText(String before, String between1, String between2, String after) {
            return put("PrivacyText", new String[]{before, between1, between2, after});
        }

        public Builder setPrivacyCheckboxHidden(boolean hidden) {
            return put("PrivacyCheckboxHidden", hidden);
        }

        public Builder setPrivacyTextCenterGravity(boolean center) {
            return put("PrivacyTextCenterGravity", center);
        }

        public Builder setPrivacyTextSize(int size) {
            return put("PrivacyTextSize", size);
        }

        public Builder setPrivacyOffsetX(int offsetX) {
            return put("PrivacyOffsetX", offsetX);
        }

        /**
         * Unlike the SDK, where a tap on the added view calls its callback and a true finishFlag
         * closes the authorization page, this stub shows no page, so the callback is never called
         * and finishFlag has no effect.
         */
        public Builder addCustomView(View view, boolean finishFlag, JVerifyUIClickCallback callback) {
            customViews.add(new CustomView(view, finishFlag, callback));
            return this;
        }

        public JVerifyUIConfig build() {
            return new JVerifyUIConfig(this);
        }
    }
}
