package reactive

import io.reactivex.Observable
import java.util.concurrent.TimeUnit

/**
 * Countdown ticks: RxJava 2's `Observable.intervalRange`, emitting `count` numbers from `start`,
 * the first after `initialDelay` and the rest `period` apart (on the computation scheduler).
 */
object RxTimer {

    /**
     * Example: start 1, count 60, delay 0, period 1 second emits 1 through 60, one per second,
     * then completes.
     */
    @JvmStatic
    fun intervalRange(
        start: Long,
        count: Long,
        initialDelay: Long,
        period: Long,
        unit: TimeUnit
    ): Observable<Long> = Observable.intervalRange(start, count, initialDelay, period, unit)
}
