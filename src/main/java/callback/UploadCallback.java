package callback;

/**
 * A report/upload popup's answer: whether it was committed, the text (or the reason it was not),
 * and the picked media (null when not committed).
 */
public interface UploadCallback<T> {
    /**
     * When commit is false, media is null and content holds the reason.
     */
    void onResult(boolean commit, String content, T media);
}
