/*
 * Mutable holder for a response made of an integer code and a nullable list of nested DataBean
 * records. Each DataBean holds several nullable string identifiers, a nickname, a userArt value
 * and createdAt and updatedAt strings, and each is set on its own. setData keeps the list
 * reference it is given, and getData returns that same reference, so a change made to the list
 * through either side shows on the other.
 */
package com.beltavik.interfaces.beans.laixin.zhenghun;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class SeekingInfoBean {

    /**
     * Stays at 0 until setCode is called.
     */
    private int code;

    /**
     * Null until setData is called, so a caller must check for null before iterating. A null list
     * and an empty list are different states here.
     */
    @Nullable
    private List<DataBean> data;

    public final int getCode() {
        return this.code;
    }

    @Nullable
    public final List<DataBean> getData() {
        return this.data;
    }

    public final void setCode(int code) {
        this.code = code;
    }

    public final void setData(@Nullable List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static, so a DataBean can be created and filled without any outer SeekingInfoBean instance.
     */
    public static final class DataBean {

        @Nullable
        private String application_user_id;

        /**
         * Kept as a raw string. This class neither parses nor checks its format, and updatedAt is
         * handled the same way.
         */
        @Nullable
        private String createdAt;

        /**
         * Typed as Object, unlike the other fields, so any value type can be stored here and a
         * reader must check the type before casting.
         */
        @Nullable
        private Object deletedAt;

        @Nullable
        private String id;

        /**
         * Kept apart from id, application_user_id and marriage_user_id. Nothing in this class ties
         * these identifiers to each other.
         */
        @Nullable
        private String marriage_seeking_id;

        @Nullable
        private String marriage_user_id;

        @Nullable
        private String nickname;

        @Nullable
        private String updatedAt;

        @Nullable
        private String userArt;

        @Nullable
        public final String getApplication_user_id() {
            return this.application_user_id;
        }

        @Nullable
        public final String getCreatedAt() {
            return this.createdAt;
        }

        @Nullable
        public final Object getDeletedAt() {
            return this.deletedAt;
        }

        @Nullable
        public final String getId() {
            return this.id;
        }

        @Nullable
        public final String getMarriage_seeking_id() {
            return this.marriage_seeking_id;
        }

        @Nullable
        public final String getMarriage_user_id() {
            return this.marriage_user_id;
        }

        @Nullable
        public final String getNickname() {
            return this.nickname;
        }

        @Nullable
        public final String getUpdatedAt() {
            return this.updatedAt;
        }

        @Nullable
        public final String getUserArt() {
            return this.userArt;
        }

        public final void setApplication_user_id(@Nullable String application_user_id) {
            this.application_user_id = application_user_id;
        }

        public final void setCreatedAt(@Nullable String createdAt) {
            this.createdAt = createdAt;
        }

        public final void setDeletedAt(@Nullable Object deletedAt) {
            this.deletedAt = deletedAt;
        }

        public final void setId(@Nullable String id) {
            this.id = id;
        }

        public final void setMarriage_seeking_id(@Nullable String marriage_seeking_id) {
            this.marriage_seeking_id = marriage_seeking_id;
        }

        public final void setMarriage_user_id(@Nullable String marriage_user_id) {
            this.marriage_user_id = marriage_user_id;
        }

        public final void setNickname(@Nullable String nickname) {
            this.nickname = nickname;
        }

        public final void setUpdatedAt(@Nullable String updatedAt) {
            this.updatedAt = updatedAt;
        }

        public final void setUserArt(@Nullable String userArt) {
            this.userArt = userArt;
        }
    }
}
