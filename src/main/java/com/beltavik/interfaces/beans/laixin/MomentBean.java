package com.beltavik.interfaces.beans.laixin;

import java.util.Date;

/**
 * One moment (friend-circle post) of a user. images is a comma-separated list of image keys and
 * video a single key; presenters replace both with signed URLs in place. Written in Java because
 * Kotlin callers use both getters/setters ({@code getGive_like()}, {@code setHas_liked()}) and
 * properties ({@code moment.give_like += 1}).
 */
public class MomentBean {

    private String id;
    private String user_id;
    private String nickname;
    private String avatar;
    private int age;
    private String content;
    /**
     * After a presenter's setImages this field holds signed URLs instead of keys. Code reading it
     * must know which of the two it holds.
     */
    private String images;
    private String video;
    /**
     * A Date rather than a string, so the JSON converter has to parse the server's time format
     * into it.
     */
    private Date createdAt;
    private int views_number;
    private int give_like;
    /**
     * getHas_liked and setHas_liked give Kotlin a read-write property has_liked.
     */
    private boolean has_liked;
    private boolean hasChat;

    public String getId() {
        return id;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getAge() {
        return age;
    }

    public String getContent() {
        return content;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public int getViews_number() {
        return views_number;
    }

    /**
     * Besides the media fields, only views_number, give_like, has_liked and hasChat have setters.
     */
    public void setViews_number(int views_number) {
        this.views_number = views_number;
    }

    public int getGive_like() {
        return give_like;
    }

    public void setGive_like(int give_like) {
        this.give_like = give_like;
    }

    public boolean getHas_liked() {
        return has_liked;
    }

    public void setHas_liked(boolean has_liked) {
        this.has_liked = has_liked;
    }

    public boolean getHasChat() {
        return hasChat;
    }

    public void setHasChat(boolean hasChat) {
        this.hasChat = hasChat;
    }
}
