package mainthread

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * The scheduler results are observed on: RxAndroid 2's main-thread scheduler. `mainThread()`,
 * `main()` and `scheduler()` are the names callers use for it.
 */
object MainSchedulers {

    /**
     * All three names return this one scheduler; work posted to it runs on the main looper.
     */
    @JvmStatic
    fun mainThread(): Scheduler = AndroidSchedulers.mainThread()

    @JvmStatic
    fun main(): Scheduler = mainThread()

    @JvmStatic
    fun scheduler(): Scheduler = mainThread()
}
