// Stand-in for previewlibrary / ZoomPreviewPicture (com.previewlibrary), not served by any registry: a small working replacement written from this app's calls.
package com.previewlibrary.enitity;

/** An image the preview can show (the package name keeps the library's own spelling). */
public interface IThumbViewInfo {
    /** Address of the image (http(s) URL, file path or content URI). */
    String getUrl();
}
