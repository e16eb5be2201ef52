package com.beltavik.interfaces

/**
 * Build-wide switches and addresses.
 */
object Enums {
    object CleanWater {
        /** The clean build registers push at every start; this build does so only on the toutiao channel. */
        const val CLEANWATER = false
    }

    object ServerAddress {
        /** Channel builds read their channel from the package (AppContext.initChannel). */
        const val IS_FOR_MAN = true

        /**
         * The backend's address: the REST base URL and the host of the agreement pages. The shipped
         * value is this machine's backend stand-in (stubs/server); the system property
         * backend.url, or a test, may point it elsewhere.
         */
        @JvmField
        var BASE_URL: String = System.getProperty("backend.url", "http://127.0.0.1:8080/")

        /** Moves a URL the code names to BASE_URL's scheme, host and port, keeping its path. */
        @JvmStatic
        fun atBackend(url: String): String {
            val path = url.replaceFirst(Regex("^[a-z]+://[^/]+/?"), "")
            // A trailing slash on BASE_URL is dropped first, so the join always has exactly one
            // slash.
            return BASE_URL.trimEnd('/') + "/" + path
        }
    }

    object AppKey {
        const val RONG_IM = "rong_im_app_key"
    }
}
