/*
 * A plain holder for another user's profile. Private fields are read through getters, and setters
 * exist only for the few values a caller may rewrite after the bean is filled. No method validates
 * or derives anything, so every getter returns exactly what is stored. Object fields stay null,
 * and int, double and boolean fields stay 0, 0.0 or false, when nothing sets them. Its fields are
 * a superset of User's.
 */
package com.beltavik.interfaces.beans.laixin;

import java.util.List;

/**
 * Another user's profile, as returned by GET /api/v1/user/{id}/info (WebApi.requestClientInfo)
 * and inside the stranger, online and random-match lists. Field names are the JSON keys.
 * <p>
 * Written in Java because Kotlin callers use both forms: getters such as {@code getNickname()} and
 * properties such as {@code bean.nickname}. {@code is_new} and {@code is_my_like} are read as
 * properties and also called as {@code is_new()} / {@code is_my_like()}; for Kotlin to pair the
 * setter with the {@code is_my_like()} getter it has to be named {@code set_my_like}, so
 * {@code client.is_my_like = true} compiles.
 */
public class ClientBean {

    private String id;
    private String open_id;
    private String wx_id;
    private String name;
    private String nickname;
    private String avatar;
    /**
     * sex, age and the other int fields default to 0, so a stored 0 cannot be told apart from a
     * value that was never set.
     */
    private int sex;
    private int age;
    private String appcode;
    private String phone;
    /**
     * height and income are strings, not numbers, so a caller must parse them before comparing or
     * doing arithmetic.
     */
    private String height;
    private String income;
    private int marital_status;
    private String occupation;
    private String description;
    private String hometown;
    private String current_city;
    /**
     * The coordinates are plain doubles with no range check, and an unset location reads as 0.0,
     * 0.0.
     */
    private double longitude;
    private double latitude;
    private int status;
    /**
     * There are two separate status ints here. User keeps only online_status, so rt_status has
     * nowhere to go when these fields are copied into a User.
     */
    private int online_status;
    private int rt_status;
    private String channel_id;
    private Wallet wallet;
    /**
     * minVideoCost has no counterpart in User.
     */
    private int minVideoCost;
    private int id_card_verify_status;
    private int real_photo_verify_status;
    private int video_verify_status;
    private int like_amount;
    private int beLiked_amount;
    private int beLooked_amount;
    private int bothLike_amount;
    private String voice;
    private int voice_duration;
    /**
     * albums is the only collection. getAlbums returns the list object itself, so any change made
     * through the returned list changes this bean.
     */
    private List<String> albums;
    /**
     * shortVideo, shortVideoCover and note are also absent from User.
     */
    private String shortVideo;
    private String shortVideoCover;
    private String note;
    private boolean is_new;
    /**
     * Apart from hasChat, is_my_like is the only flag with a setter. The flags from is_like_me to
     * is_on_video_call have getters only, so they can change only when a new bean is built.
     */
    private boolean is_my_like;
    private boolean is_like_me;
    private boolean is_be_black;
    private boolean hasChat;
    private boolean real_people;
    private boolean real_name;
    private boolean isNearby;
    private boolean is_high_quality;
    private boolean is_white_female;
    private boolean isPromotion;
    private boolean is_on_video_call;

    public String getId() {
        return id;
    }

    public String getOpen_id() {
        return open_id;
    }

    public String getWx_id() {
        return wx_id;
    }

    public String getName() {
        return name;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    /**
     * This is one of six setters. avatar, voice, shortVideo and shortVideoCover can be replaced in
     * place after the bean is filled, and any later read sees the replacement.
     */
    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getSex() {
        return sex;
    }

    public int getAge() {
        return age;
    }

    public String getAppcode() {
        return appcode;
    }

    public String getPhone() {
        return phone;
    }

    public String getHeight() {
        return height;
    }

    public String getIncome() {
        return income;
    }

    public int getMarital_status() {
        return marital_status;
    }

    public String getOccupation() {
        return occupation;
    }

    public String getDescription() {
        return description;
    }

    public String getHometown() {
        return hometown;
    }

    public String getCurrent_city() {
        return current_city;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public int getStatus() {
        return status;
    }

    public int getOnline_status() {
        return online_status;
    }

    public int getRt_status() {
        return rt_status;
    }

    public String getChannel_id() {
        return channel_id;
    }

    public Wallet getWallet() {
        return wallet;
    }

    public int getMinVideoCost() {
        return minVideoCost;
    }

    public int getId_card_verify_status() {
        return id_card_verify_status;
    }

    public int getReal_photo_verify_status() {
        return real_photo_verify_status;
    }

    public int getVideo_verify_status() {
        return video_verify_status;
    }

    public int getLike_amount() {
        return like_amount;
    }

    public int getBeLiked_amount() {
        return beLiked_amount;
    }

    public int getBeLooked_amount() {
        return beLooked_amount;
    }

    public int getBothLike_amount() {
        return bothLike_amount;
    }

    public String getVoice() {
        return voice;
    }

    public void setVoice(String voice) {
        this.voice = voice;
    }

    public int getVoice_duration() {
        return voice_duration;
    }

    public List<String> getAlbums() {
        return albums;
    }

    public String getShortVideo() {
        return shortVideo;
    }

    public void setShortVideo(String shortVideo) {
        this.shortVideo = shortVideo;
    }

    public String getShortVideoCover() {
        return shortVideoCover;
    }

    public void setShortVideoCover(String shortVideoCover) {
        this.shortVideoCover = shortVideoCover;
    }

    public String getNote() {
        return note;
    }

    public boolean is_new() {
        return is_new;
    }

    public boolean is_my_like() {
        return is_my_like;
    }

    public void set_my_like(boolean is_my_like) {
        this.is_my_like = is_my_like;
    }

    /**
     * Kotlin turns a getter in the getIs_x form into a property named is_x. For example,
     * getIs_like_me() reads as is_like_me, and getIsNearby() reads as isNearby.
     */
    public boolean getIs_like_me() {
        return is_like_me;
    }

    public boolean getIs_be_black() {
        return is_be_black;
    }

    public boolean getHasChat() {
        return hasChat;
    }

    /**
     * Because hasChat and is_my_like have setters, a caller can flip them locally without building
     * a new bean.
     */
    public void setHasChat(boolean hasChat) {
        this.hasChat = hasChat;
    }

    public boolean getReal_people() {
        return real_people;
    }

    public boolean getReal_name() {
        return real_name;
    }

    public boolean getIsNearby() {
        return isNearby;
    }

    public boolean getIs_high_quality() {
        return is_high_quality;
    }

    public boolean getIs_white_female() {
        return is_white_female;
    }

    public boolean getIsPromotion() {
        return isPromotion;
    }

    public boolean getIs_on_video_call() {
        return is_on_video_call;
    }
}
