/*
 * A mutable holder for the logged-in user. Every private field has a getter and a setter, and no
 * method does anything else, so there is no validation and no derived state. It is stored as JSON
 * keyed by the field names, so those names and their types form the persisted format. Renaming or
 * retyping a field means a copy already stored no longer maps that value back. Its fields are a
 * subset of ClientBean's: rt_status, minVideoCost, albums, shortVideo, shortVideoCover, note,
 * is_like_me, is_be_black and is_on_video_call exist only there.
 */
package com.beltavik.interfaces.beans.laixin;

/**
 * The logged-in user, as returned by GET /api/v1/user/{id}/info (WebApi.requestUserInfo) and
 * inside ClientLoginBean / TemporaryTokenBean. LoginServiceImpl keeps it as its client, copies
 * the fields of a refreshed ClientBean into it, and stores it as JSON under "user_info", so the
 * field names are the JSON keys. Written in Java because Kotlin callers use both getters
 * ({@code client.getAge()}) and properties ({@code client.age}).
 */
public class User {

    /**
     * setId can replace id like any other field, so the object alone does not fix which user it
     * describes.
     */
    private String id;
    private String open_id;
    private String wx_id;
    private String name;
    private String nickname;
    private String avatar;
    /**
     * The numeric fields are primitives, so any value left unset reads as 0, 0.0 or false and
     * never as null.
     */
    private int sex;
    private int age;
    private String appcode;
    private String phone;
    /**
     * height and income are strings, as they are in ClientBean, so copying them between the two
     * types needs no conversion.
     */
    private String height;
    private String income;
    private int marital_status;
    private String occupation;
    private String description;
    private String hometown;
    private String current_city;
    /**
     * longitude and latitude are doubles with no range check, and a location that was never set
     * reads as 0.0, 0.0.
     */
    private double longitude;
    private double latitude;
    private int status;
    /**
     * Of ClientBean's two status ints, only online_status is kept here; there is no rt_status.
     */
    private int online_status;
    private String channel_id;
    /**
     * setWallet stores the given object itself, not a copy, so a later change to that Wallet shows
     * here too.
     */
    private Wallet wallet;
    private int id_card_verify_status;
    private int real_photo_verify_status;
    private int video_verify_status;
    /**
     * The four counters are independent ints. Nothing here keeps them consistent with one another
     * or non-negative.
     */
    private int like_amount;
    private int beLiked_amount;
    private int beLooked_amount;
    private int bothLike_amount;
    private String voice;
    private int voice_duration;
    /**
     * The flags from is_new to isPromotion mirror ClientBean's. The difference is that is_new and
     * is_my_like use getIs_ and setIs_ accessors here instead of is_new() and set_my_like.
     */
    private boolean is_new;
    private boolean is_my_like;
    private boolean hasChat;
    private boolean real_people;
    private boolean real_name;
    private boolean isNearby;
    private boolean is_high_quality;
    private boolean is_white_female;
    private boolean isPromotion;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOpen_id() {
        return open_id;
    }

    public void setOpen_id(String open_id) {
        this.open_id = open_id;
    }

    public String getWx_id() {
        return wx_id;
    }

    public void setWx_id(String wx_id) {
        this.wx_id = wx_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    /**
     * setAvatar simply overwrites the field. Whatever string is put here is what a later JSON save
     * of the user writes.
     */
    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public String getAppcode() {
        return appcode;
    }

    public void setAppcode(String appcode) {
        this.appcode = appcode;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getIncome() {
        return income;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public int getMarital_status() {
        return marital_status;
    }

    public void setMarital_status(int marital_status) {
        this.marital_status = marital_status;
    }

    public String getOccupation() {
        return occupation;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getHometown() {
        return hometown;
    }

    public void setHometown(String hometown) {
        this.hometown = hometown;
    }

    public String getCurrent_city() {
        return current_city;
    }

    public void setCurrent_city(String current_city) {
        this.current_city = current_city;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getOnline_status() {
        return online_status;
    }

    public void setOnline_status(int online_status) {
        this.online_status = online_status;
    }

    public String getChannel_id() {
        return channel_id;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    public Wallet getWallet() {
        return wallet;
    }

    public void setWallet(Wallet wallet) {
        this.wallet = wallet;
    }

    public int getId_card_verify_status() {
        return id_card_verify_status;
    }

    public void setId_card_verify_status(int id_card_verify_status) {
        this.id_card_verify_status = id_card_verify_status;
    }

    public int getReal_photo_verify_status() {
        return real_photo_verify_status;
    }

    public void setReal_photo_verify_status(int real_photo_verify_status) {
        this.real_photo_verify_status = real_photo_verify_status;
    }

    public int getVideo_verify_status() {
        return video_verify_status;
    }

    public void setVideo_verify_status(int video_verify_status) {
        this.video_verify_status = video_verify_status;
    }

    public int getLike_amount() {
        return like_amount;
    }

    public void setLike_amount(int like_amount) {
        this.like_amount = like_amount;
    }

    public int getBeLiked_amount() {
        return beLiked_amount;
    }

    public void setBeLiked_amount(int beLiked_amount) {
        this.beLiked_amount = beLiked_amount;
    }

    public int getBeLooked_amount() {
        return beLooked_amount;
    }

    public void setBeLooked_amount(int beLooked_amount) {
        this.beLooked_amount = beLooked_amount;
    }

    public int getBothLike_amount() {
        return bothLike_amount;
    }

    public void setBothLike_amount(int bothLike_amount) {
        this.bothLike_amount = bothLike_amount;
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

    /**
     * voice_duration is independent of voice, so setting one does not adjust the other.
     */
    public void setVoice_duration(int voice_duration) {
        this.voice_duration = voice_duration;
    }

    public boolean getIs_new() {
        return is_new;
    }

    public void setIs_new(boolean is_new) {
        this.is_new = is_new;
    }

    /**
     * Kotlin sees getIs_my_like and setIs_my_like as the property is_my_like. This is the same
     * name ClientBean exposes through is_my_like() and set_my_like, so code can use one property
     * name on both types.
     */
    public boolean getIs_my_like() {
        return is_my_like;
    }

    public void setIs_my_like(boolean is_my_like) {
        this.is_my_like = is_my_like;
    }

    public boolean getHasChat() {
        return hasChat;
    }

    public void setHasChat(boolean hasChat) {
        this.hasChat = hasChat;
    }

    public boolean getReal_people() {
        return real_people;
    }

    public void setReal_people(boolean real_people) {
        this.real_people = real_people;
    }

    public boolean getReal_name() {
        return real_name;
    }

    public void setReal_name(boolean real_name) {
        this.real_name = real_name;
    }

    /**
     * getIsNearby and setIsNearby appear in Kotlin as the property isNearby, which matches the
     * field name.
     */
    public boolean getIsNearby() {
        return isNearby;
    }

    public void setIsNearby(boolean isNearby) {
        this.isNearby = isNearby;
    }

    public boolean getIs_high_quality() {
        return is_high_quality;
    }

    public void setIs_high_quality(boolean is_high_quality) {
        this.is_high_quality = is_high_quality;
    }

    public boolean getIs_white_female() {
        return is_white_female;
    }

    public void setIs_white_female(boolean is_white_female) {
        this.is_white_female = is_white_female;
    }

    public boolean getIsPromotion() {
        return isPromotion;
    }

    /**
     * Like every setter here, this one just overwrites the field with no change notification, so
     * anything showing the user must read it again.
     */
    public void setIsPromotion(boolean isPromotion) {
        this.isPromotion = isPromotion;
    }
}
