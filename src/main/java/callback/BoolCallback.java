package callback;

/**
 * The app's generic single-result callback (a Boolean answer from a popup, a chosen Int, an
 * entered String...). A Java interface, so Kotlin callers may write {@code object : BoolCallback<T>}
 * or the SAM form {@code BoolCallback<T> { t -> }}.
 */
public interface BoolCallback<T> {
    /**
     * What t means is set by the popup or screen that calls it.
     */
    void onCallback(T t);
}
