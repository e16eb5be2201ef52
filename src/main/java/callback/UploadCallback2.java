package callback;

/**
 * Like {@link UploadCallback}, with the contact name and phone entered in the popup.
 */
public interface UploadCallback2<T> {
    /**
     * name and phone are the popup's contact fields, passed besides content and media.
     */
    void onResult(boolean commit, String content, T media, String name, String phone);
}
