package eventbus

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus
import com.jeremyliao.liveeventbus.core.Observable

/**
 * The app's keyed event bus, handing everything to jeremyliao's LiveEventBus.
 *
 * A channel is looked up by key, optionally with the payload class; `get`, `with`, `of`,
 * `channel`, `getChannel`, `poster`, `ofType`, `typedChannel` and `observe` are the names callers
 * use for that lookup. Without a type argument (`get("k").post(true)`) the channel carries `Any?`.
 */
object EventBus {

    /**
     * One Settings object for all channels; the sticky switch is read each time an observer
     * registers.
     */
    private val settings = Settings()

    /** Last value posted on each key through this bus, read back by [Channel.value]. */
    private val lastValues = HashMap<String, Any?>()

    @JvmStatic
    fun getInstance(): Settings = settings

    /**
     * The untyped and generic overloads would erase to the same JVM signature; the JvmName keeps
     * them apart, so Java sees getAny.
     */
    @JvmStatic
    @JvmName("getAny")
    fun get(key: String): Channel<Any?> = Channel(key, null)

    @JvmStatic
    fun <T> get(key: String): Channel<T> = Channel(key, null)

    @JvmStatic
    fun <T> get(key: String, type: Class<T>?): Channel<T> = Channel(key, type)

    @JvmStatic
    @JvmName("withAny")
    fun with(key: String): Channel<Any?> = get(key)

    @JvmStatic
    fun <T> with(key: String): Channel<T> = get<T>(key)

    @JvmStatic
    fun <T> with(key: String, type: Class<T>?): Channel<T> = get(key, type)

    @JvmStatic
    @JvmName("ofAny")
    fun of(key: String): Channel<Any?> = get(key)

    @JvmStatic
    fun <T> of(key: String): Channel<T> = get<T>(key)

    @JvmStatic
    fun <T> of(key: String, type: Class<T>?): Channel<T> = get(key, type)

    @JvmStatic
    @JvmName("channelAny")
    fun channel(key: String): Channel<Any?> = get(key)

    @JvmStatic
    fun <T> channel(key: String): Channel<T> = get<T>(key)

    @JvmStatic
    fun <T> channel(key: String, type: Class<T>?): Channel<T> = get(key, type)

    @JvmStatic
    @JvmName("getChannelAny")
    fun getChannel(key: String): Channel<Any?> = get(key)

    @JvmStatic
    fun <T> getChannel(key: String): Channel<T> = get<T>(key)

    @JvmStatic
    @JvmName("posterAny")
    fun poster(key: String): Channel<Any?> = get(key)

    @JvmStatic
    fun <T> poster(key: String): Channel<T> = get<T>(key)

    @JvmStatic
    fun <T> ofType(key: String, type: Class<T>?): Channel<T> = get(key, type)

    @JvmStatic
    fun <T> typedChannel(key: String, type: Class<T>?): Channel<T> = get(key, type)

    @JvmStatic
    fun <T> observe(key: String, type: Class<T>?): Channel<T> = get(key, type)

    /**
     * Bus-wide switches: logging goes to LiveEventBus's logger; with sticky on, observers that
     * register afterwards also get the value last posted on their key; broadcast (posting across
     * processes) is only recorded, since nothing here posts across processes.
     */
    class Settings internal constructor() {
        // Volatile so that a switch flipped on one thread is seen by a channel registering on
        // another.
        @Volatile
        var isSticky = false
            private set

        @Volatile
        var isBroadcast = false
            private set

        fun logEnabled(enabled: Boolean): Settings {
            // Applied straight to LiveEventBus, so there is no getter for it here.
            LiveEventBus.config().enableLogger(enabled)
            return this
        }

        fun stickyEnabled(enabled: Boolean): Settings {
            isSticky = enabled
            return this
        }

        fun broadcastEnabled(enabled: Boolean): Settings {
            isBroadcast = enabled
            return this
        }
    }

    /** One key on the bus. Observers given without an owner stay registered until removed. */
    class Channel<T> internal constructor(private val key: String, private val type: Class<T>?) {

        /**
         * Looked up on each use rather than held, so a Channel can be made and dropped freely.
         */
        private val bus: Observable<T>
            get() = if (type == null) LiveEventBus.get(key) else LiveEventBus.get(key, type)

        /** The value last posted on this key through the bus (null before any post). */
        @Suppress("UNCHECKED_CAST")
        @set:JvmName("assignValue")
        var value: T?
            get() = synchronized(lastValues) { lastValues[key] as T? }
            set(value) = post(value as T)

        fun post(value: T) {
            // The value is recorded before posting, so once bus.post delivers it, value already
            // returns the new one.
            synchronized(lastValues) { lastValues[key] = value }
            bus.post(value)
        }

        /**
         * Without the assignValue name on the property setter, it would clash with this method as
         * setValue(Object).
         */
        fun setValue(value: T) = post(value)

        fun observe(owner: LifecycleOwner, observer: Observer<T>) {
            // Sticky or not is decided at registration; toggling the setting later leaves existing
            // observers as they were.
            if (settings.isSticky) bus.observeSticky(owner, observer) else bus.observe(owner, observer)
        }

        /**
         * With no owner, the observer lasts until removeObserver is called.
         */
        fun observe(observer: Observer<T>) = observeForever(observer)

        fun listen(observer: Observer<T>) = observeForever(observer)

        /**
         * Always sticky, whatever the bus-wide setting says.
         */
        fun observeSticky(owner: LifecycleOwner, observer: Observer<T>) =
            bus.observeSticky(owner, observer)

        fun observeForever(observer: Observer<T>) {
            if (settings.isSticky) bus.observeStickyForever(observer) else bus.observeForever(observer)
        }

        fun observeStickyForever(observer: Observer<T>) = bus.observeStickyForever(observer)

        fun removeObserver(observer: Observer<T>) = bus.removeObserver(observer)
    }
}
