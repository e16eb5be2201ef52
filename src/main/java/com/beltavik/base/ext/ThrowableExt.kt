package com.beltavik.base.ext

import com.beltavik.interfaces.Enums
import com.google.gson.JsonParseException
import org.json.JSONException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.text.ParseException

/** The message a view shows for a failed request, as BaseObserverCustomMsg words it. */
val Throwable.showCustomMsg: String
    /**
     * JvmName is needed because the default getter name would clash on the JVM with
     * getShowCustomMsg() below. A throwable with no message gives "".
     */
    @JvmName("customMsg") get() = when (this) {
        is UnknownHostException -> "网络不可用"
        is SocketTimeoutException -> "请求网络超时"
        is JsonParseException, is ParseException, is JSONException -> "数据解析错误"
        else -> message ?: ""
    }

/**
 * This is the function form of showCustomMsg and returns the same text.
 */
fun Throwable.getShowCustomMsg(): String = showCustomMsg

/** This string, or the fallback (moved to the configured backend) when this one is blank. */
fun String?.transform(fallback: String): String =
    if (isNullOrBlank()) Enums.ServerAddress.atBackend(fallback) else this

