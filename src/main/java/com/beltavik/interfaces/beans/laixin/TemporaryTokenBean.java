package com.beltavik.interfaces.beans.laixin;

/**
 * Reply of POST /api/v1/pub/user/temporary (WebApi.temporaryToken): a RongCloud token and the
 * user it belongs to. Java because a Kotlin caller calls {@code getRongyunToken()} explicitly.
 */
public class TemporaryTokenBean {

    /**
     * Only getters: nothing here can set these fields except reflection, as done while parsing.
     */
    private String rongyunToken;
    private User user;

    public String getRongyunToken() {
        return rongyunToken;
    }

    public User getUser() {
        return user;
    }
}
