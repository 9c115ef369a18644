/*
 * Models the splash/config response as a code, a message and a data object whose fields Gson fills
 * from dotted JSON keys through SerializedName. Every string getter returns an empty string in
 * place of null, and every string setter turns null into an empty string, so callers never see
 * null text; the data object itself can still be null.
 */
package com.idlefish.base.bean;

import com.google.gson.annotations.SerializedName;

public class SplashBean {

    int code;
    String msg;
    /**
     * Not null-guarded like the strings: getData returns null when the response has no data
     * object.
     */
    DateBean data;


    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        // The null check is needed because Gson writes fields directly rather than through the
        // setters, so a missing key leaves the field null.
        return msg == null ? "" : msg;
    }

    public void setMsg(String msg) {
        // Reassigns the parameter, not the field, before storing it, so passing null stores an
        // empty string.
        if (msg == null) {
            msg = "";
        }
        this.msg = msg;
    }

    public DateBean getData() {
        return data;
    }

    public void setData(DateBean data) {
        this.data = data;
    }

    /**
     * Each field maps one dotted key; for example, the JSON key app.welcome.txt lands in
     * appWelcomeTxt, and a key absent from the response leaves its field null until its getter
     * turns it into an empty string.
     */
    public static class DateBean {
        @SerializedName("app.status")
        String appStatus;
        /**
         * 欢迎页标题
         */
        @SerializedName("app.welcome.txt")
        String appWelcomeTxt;
        /**
         * 首页LOGO
         */
        @SerializedName("app.index.logo")
        String appIndexLogo;
        /**
         * 首页文字
         */
        @SerializedName("app.index.txt")
        String appIndexTxt;
        /**
         * 欢迎页背景图
         */
        @SerializedName("app.welcome.pic")
        String appWelcomePic;
        @SerializedName("app.about.yunxi")
        String appAboutYunXi;
        /**
         * 易币规则
         */
        @SerializedName("app.yibi.rule")
        String appYibiRule;

        public String getAppStatus() {
            return appStatus == null ? "" : appStatus;
        }

        public void setAppStatus(String appStatus) {
            if (appStatus == null) {
                appStatus = "";
            }
            this.appStatus = appStatus;
        }

        public String getAppWelcomeTxt() {
            return appWelcomeTxt == null ? "" : appWelcomeTxt;
        }

        public void setAppWelcomeTxt(String appWelcomeTxt) {
            if (appWelcomeTxt == null) {
                appWelcomeTxt = "";
            }
            this.appWelcomeTxt = appWelcomeTxt;
        }

        public String getAppIndexLogo() {
            return appIndexLogo == null ? "" : appIndexLogo;
        }

        public void setAppIndexLogo(String appIndexLogo) {
            if (appIndexLogo == null) {
                appIndexLogo = "";
            }
            this.appIndexLogo = appIndexLogo;
        }

        public String getAppIndexTxt() {
            return appIndexTxt == null ? "" : appIndexTxt;
        }

        public void setAppIndexTxt(String appIndexTxt) {
            if (appIndexTxt == null) {
                appIndexTxt = "";
            }
            this.appIndexTxt = appIndexTxt;
        }

        public String getAppWelcomePic() {
            return appWelcomePic == null ? "" : appWelcomePic;
        }

        public void setAppWelcomePic(String appWelcomePic) {
            if (appWelcomePic == null) {
                appWelcomePic = "";
            }
            this.appWelcomePic = appWelcomePic;
        }

        public String getAppAboutYunXi() {
            return appAboutYunXi == null ? "" : appAboutYunXi;
        }

        public void setAppAboutYunXi(String appAboutYunXi) {
            if (appAboutYunXi == null) {
                appAboutYunXi = "";
            }
            this.appAboutYunXi = appAboutYunXi;
        }

        public String getAppYibiRule() {
            return appYibiRule == null ? "" : appYibiRule;
        }

        public void setAppYibiRule(String appYibiRule) {
            if (appYibiRule == null) {
                appYibiRule = "";
            }
            this.appYibiRule = appYibiRule;
        }
    }
}
