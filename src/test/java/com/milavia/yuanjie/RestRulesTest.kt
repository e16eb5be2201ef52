/*
 * Checks the REST layer directly, without any screen. The first test points the client's base URL
 * at a local HttpServer, makes one call, and checks the headers sent and how a failed reply
 * envelope is read. The second test feeds exceptions to an error observer and checks the message
 * each one yields.
 */
package com.milavia.yuanjie

import com.beltavik.base.rest.BaseObserverCustomMsg
import com.beltavik.interfaces.Enums
import com.google.gson.JsonParseException
import com.milavia.yuanjie.module.WebApiModule
import com.sun.net.httpserver.Headers
import com.sun.net.httpserver.HttpServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import java.net.InetSocketAddress
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/** The REST client's rules every job rests on: headers, the reply envelope, failure messages. */
class RestRulesTest : AppTest() {

    @Test
    fun requestsCarryTheClientHeadersAndAFailedReplyKeepsItsCodeAndMessage() {
        var seen: Headers? = null
        // Port 0 lets the system pick a free port, which is read back from http.address.
        val http = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        http.createContext("/") { ex ->
            seen = ex.requestHeaders
            // A failed reply whose data has another shape than the declared bean.
            val body = "{\"code\":-1,\"message\":\"请先登录\",\"data\":\"\"}".toByteArray()
            ex.sendResponseHeaders(200, body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        http.start()
        // BASE_URL is global, so it is saved here and put back in finally even when an assertion
        // fails.
        val saved = Enums.ServerAddress.BASE_URL
        try {
            Enums.ServerAddress.BASE_URL = "http://127.0.0.1:" + http.address.port + "/"
            val reply = WebApiModule(null).webApi().getSettings("tok-1").blockingFirst()
            assertEquals(-1, reply.code)
            assertEquals("请先登录", reply.message)
            assertFalse(reply.isSuccess)
            // data is null although the reply carried "" there, so a data field of the wrong shape
            // does not stop code and message from being read.
            assertNull(reply.data)
            val headers = seen!!
            assertEquals("tok-1", headers.getFirst("auth-token"))
            assertEquals("Android", headers.getFirst("os"))
            assertEquals("13", headers.getFirst("vest"))
            assertEquals("1.0.0", headers.getFirst("app_version"))
            // The request asks the server to close the connection after the reply.
            assertTrue(headers["Connection"]!!.contains("close"))
        } finally {
            Enums.ServerAddress.BASE_URL = saved
            http.stop(0)
        }
    }

    @Test
    fun aFailedCallIsWordedForTheUser() {
        val shown = mutableListOf<String>()
        val observer = object : BaseObserverCustomMsg<Any> {
            override fun onCustomError(msg: String) {
                shown.add(msg)
            }
        }
        observer.onError(UnknownHostException("api"))
        observer.onError(SocketTimeoutException())
        observer.onError(JsonParseException("bad"))
        observer.onError(IllegalStateException("余额不足"))
        // Unknown host, timeout and parse failures get fixed texts; any other exception's own
        // message is passed on as it is.
        assertEquals(listOf("网络不可用", "请求网络超时", "数据解析错误", "余额不足"), shown)
    }
}
