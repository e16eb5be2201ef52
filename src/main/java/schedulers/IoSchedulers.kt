package schedulers

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

/**
 * The background scheduler the presenters and services subscribe on: RxJava 2's shared IO
 * scheduler. `io()` and `scheduler()` are the two names callers use for it.
 */
object IoSchedulers {

    @JvmStatic
    fun io(): Scheduler = Schedulers.io()

    /**
     * Returns the same shared scheduler as io(); both names resolve to it.
     */
    @JvmStatic
    fun scheduler(): Scheduler = io()
}
