package ref;

import java.util.function.Consumer;

/**
 * Holder for a presenter's view, possibly empty (like java.util.Optional, but {@link #get()}
 * returns null when empty, so Kotlin callers write {@code getView().get()?.x()}). The callers'
 * synonyms of get() are {@code getView()}, {@code host} and {@code current()}.
 */
public final class ViewRef<T> {

    /**
     * The cast in empty() cannot fail at use, because this shared holder's value is always null.
     */
    private static final ViewRef<?> EMPTY = new ViewRef<>(null);

    private final T value;

    private ViewRef(T value) {
        this.value = value;
    }

    @SuppressWarnings("unchecked")
    public static <T> ViewRef<T> empty() {
        return (ViewRef<T>) EMPTY;
    }

    public static <T> ViewRef<T> of(T value) {
        // A null value gives the shared empty holder, so isPresent() is false exactly when get()
        // returns null.
        return value == null ? ViewRef.<T>empty() : new ViewRef<>(value);
    }

    /** The view, or null when empty. */
    public T get() {
        return value;
    }

    /** Same as {@link #get()}. */
    public T getView() {
        return value;
    }

    /** Same as {@link #get()}; Kotlin reads it as {@code host}. */
    public T getHost() {
        return value;
    }

    /** Same as {@link #get()}. */
    public T current() {
        return value;
    }

    public boolean isPresent() {
        return value != null;
    }

    public void ifPresent(Consumer<? super T> action) {
        // A null action is skipped rather than throwing.
        if (value != null && action != null) {
            action.accept(value);
        }
    }
}
