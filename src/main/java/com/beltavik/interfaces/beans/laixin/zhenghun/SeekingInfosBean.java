package com.beltavik.interfaces.beans.laixin.zhenghun;

import java.util.Date;
import java.util.List;

/**
 * Applications to my marriage-seeking posts, parsed with fastjson by MessageNotificationActivity.
 * code 0 means success. No nullability annotations, so Kotlin callers may use data with or
 * without null checks.
 */
public final class SeekingInfosBean {

    /**
     * Left at 0 when the JSON has no code, which reads the same as success.
     */
    private int code;

    /**
     * Stays null when data is absent; no empty list is put in its place.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One application: who applied (nickname, userArt avatar, signed in place) to which post,
     * when, and whether I have seen it (isSee 0 unseen, 1 seen).
     */
    public static final class DataBean {

        private String marriage_user_id;

        private String marriage_seeking_id;

        private String nickname;

        private String userArt;

        private Date createdAt;

        /**
         * An int, not a boolean, so a missing isSee reads as 0, unseen.
         */
        private int isSee;

        /**
         * Kotlin sees this pair as the property marriage_user_id, so renaming it renames that
         * property for Kotlin callers.
         */
        public String getMarriage_user_id() {
            return marriage_user_id;
        }

        public void setMarriage_user_id(String marriage_user_id) {
            this.marriage_user_id = marriage_user_id;
        }

        public String getMarriage_seeking_id() {
            return marriage_seeking_id;
        }

        public void setMarriage_seeking_id(String marriage_seeking_id) {
            this.marriage_seeking_id = marriage_seeking_id;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getUserArt() {
            return userArt;
        }

        public void setUserArt(String userArt) {
            this.userArt = userArt;
        }

        public Date getCreatedAt() {
            return createdAt;
        }

        public void setCreatedAt(Date createdAt) {
            this.createdAt = createdAt;
        }

        public int getIsSee() {
            return isSee;
        }

        public void setIsSee(int isSee) {
            this.isSee = isSee;
        }
    }
}
