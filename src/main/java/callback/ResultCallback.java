package callback;

/** A popup's answer: whether it was confirmed, and the value entered. */
public interface ResultCallback<T> {
    /**
     * Read value together with ok; false means the popup was not confirmed.
     */
    void onResult(boolean ok, T value);
}
