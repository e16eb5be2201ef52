package com.beltavik.base.utils

import com.google.gson.Gson
import com.google.gson.GsonBuilder

/** JSON bodies for requests. */
object JsonUtils {

    /**
     * Keeps null entries (a null value is sent as null, not dropped) and leaves characters such
     * as '=' or '<' unescaped, so the body reads as written.
     */
    private val gson: Gson = GsonBuilder().serializeNulls().disableHtmlEscaping().create()

    /**
     * The map as one JSON object: {"amount": "3"} for mapOf("amount" to "3"). Values keep their
     * JSON type (strings, numbers, booleans, lists as arrays, nested maps as objects), and
     * strings are escaped, so quotes or newlines in them stay valid JSON. A null map gives "{}".
     */
    @JvmStatic
    fun paramsMap2Json(params: Map<String, *>?): String =
        if (params == null) "{}" else gson.toJson(params)
}
