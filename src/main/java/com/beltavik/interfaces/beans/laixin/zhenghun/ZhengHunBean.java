/*
 * Holds one decoded response: a message and a data object whose list carries the posts, each a
 * mutable record of the poster, the post text and images, the wanted ranges and the applicant
 * avatars. Nothing here computes or checks a value. Each field is reached only through its own
 * getter and setter, so a decoder that works through bean properties can fill the objects, and
 * later readers share the same mutable instances.
 */
package com.beltavik.interfaces.beans.laixin.zhenghun;

import java.util.Date;
import java.util.List;

/**
 * One page of marriage-seeking posts, parsed with fastjson by SquarePresenter. Java, without
 * nullability annotations, because Kotlin callers use both getters ({@code getAge_begin()},
 * {@code setIsSeeking()}) and properties ({@code item.age_begin}), and pass data.list both as
 * List and as MutableList.
 */
public final class ZhengHunBean {

    /**
     * Null until setMessage assigns it; the class supplies no default.
     */
    private String message;

    /**
     * Null until setData runs, so a reader must check it before calling getList().
     */
    private DataBean data;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static final class DataBean {

        /**
         * getList() returns this same reference and setList() stores the caller's list, so a
         * change made through either accessor is seen by every holder of this DataBean.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One post: the poster (user_id, nickname, age, userArt avatar), title, introduction,
         * images (comma-separated keys), wanted age and height ranges, city, the avatars of the
         * applicants (avarts) and whether I already applied (isSeeking). images, userArt and
         * avarts are replaced with signed URLs in place.
         */
        public static final class ListBean {

            private String id;

            private String user_id;

            private String nickname;

            /**
             * A primitive: if never set it stays 0, which a reader cannot tell apart from a real
             * 0.
             */
            private int age;

            private String userArt;

            private String title;

            private String introduction_marriage;

            private String images;

            /**
             * Both accessors share this Date reference, so changing the returned object changes
             * the bean.
             */
            private Date createdAt;

            /**
             * age_begin and age_end form a pair, as do height_begin and height_end; no setter
             * checks that begin is at most end, so a reversed pair such as 30 and 25 is kept as
             * given.
             */
            private int age_begin;

            private int age_end;

            private int height_begin;

            private int height_end;

            private String residential_city;

            /**
             * Unlike images, which is a single String, this is a list, and getAvarts() returns the
             * stored list itself, so replacing its elements changes this bean.
             */
            private List<String> avarts;

            /**
             * JavaBeans introspection derives the property name isSeeking from the
             * isIsSeeking/setIsSeeking pair; renaming either method changes the property name that
             * a bean-based mapper reads or writes.
             */
            private boolean isSeeking;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getUser_id() {
                return user_id;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public int getAge() {
                return age;
            }

            public void setAge(int age) {
                this.age = age;
            }

            public String getUserArt() {
                return userArt;
            }

            public void setUserArt(String userArt) {
                this.userArt = userArt;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getIntroduction_marriage() {
                return introduction_marriage;
            }

            public void setIntroduction_marriage(String introduction_marriage) {
                this.introduction_marriage = introduction_marriage;
            }

            public String getImages() {
                return images;
            }

            public void setImages(String images) {
                this.images = images;
            }

            public Date getCreatedAt() {
                return createdAt;
            }

            public void setCreatedAt(Date createdAt) {
                this.createdAt = createdAt;
            }

            public int getAge_begin() {
                return age_begin;
            }

            public void setAge_begin(int age_begin) {
                this.age_begin = age_begin;
            }

            public int getAge_end() {
                return age_end;
            }

            public void setAge_end(int age_end) {
                this.age_end = age_end;
            }

            public int getHeight_begin() {
                return height_begin;
            }

            public void setHeight_begin(int height_begin) {
                this.height_begin = height_begin;
            }

            public int getHeight_end() {
                return height_end;
            }

            public void setHeight_end(int height_end) {
                this.height_end = height_end;
            }

            public String getResidential_city() {
                return residential_city;
            }

            public void setResidential_city(String residential_city) {
                this.residential_city = residential_city;
            }

            public List<String> getAvarts() {
                return avarts;
            }

            public void setAvarts(List<String> avarts) {
                this.avarts = avarts;
            }

            public boolean isIsSeeking() {
                return isSeeking;
            }

            public void setIsSeeking(boolean isSeeking) {
                this.isSeeking = isSeeking;
            }
        }
    }
}
