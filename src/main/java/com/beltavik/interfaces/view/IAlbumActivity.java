/*
 * Callbacks through which a view extending IBaseView receives a non-null list of CoverBean items
 * and, separately, an upload error message.
 */
package com.beltavik.interfaces.view;

import com.beltavik.interfaces.base.IBaseView;
import com.beltavik.interfaces.beans.laixin.CoverBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface IAlbumActivity extends IBaseView {
    void onAlbumUpdate(@NotNull List<CoverBean> list);

    void onUploadError(@NotNull String msg);
}
