package com.beltavik.interfaces.beans.laixin

/**
 * Reply of POST /api/v1/pub/user/login (WebApi.login): the logged-in user with the API token and
 * the RongCloud token.
 */
data class ClientLoginBean(
    var user: User = User(),
    var token: String = "",
    var rongyunToken: String = ""
)
