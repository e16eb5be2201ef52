/*
 * Presenter requests: refresh, load a given page, and SpotFabulous, which takes a non-null id and
 * an int loactionId.
 */
package com.milavia.yuanjie.view.delisting;

import com.beltavik.interfaces.base.IBasePresenter;

import org.jetbrains.annotations.NotNull;

public interface IDelistingDatePresenter extends IBasePresenter {

    void refreshMoment();

    void loadMoreMoment(int page);

    void SpotFabulous(@NotNull String id, int loactionId);

}
