package com.beltavik.base.utils

import android.util.Base64
import org.apache.log4j.Logger
import java.io.File
import java.io.IOException

/** Base64 text of files, for APIs that take images inside a JSON body. */
object Base64Utils {
    private val logger = Logger.getLogger(Base64Utils::class.java)

    /**
     * The whole file at [path] as one line of standard Base64 (no line breaks, no data: prefix),
     * or null when the path is blank or the file cannot be read.
     */
    @JvmStatic
    fun imageToBase64(path: String?): String? {
        if (path.isNullOrBlank()) return null
        return try {
            Base64.encodeToString(File(path).readBytes(), Base64.NO_WRAP)
        } catch (e: IOException) {
            logger.error("cannot read $path", e)
            null
        }
    }
}
