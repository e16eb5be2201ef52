/*
 * Presenter contract for two paged moment lists, each with a refresh call and a page-numbered
 * load-more call, plus a request keyed by a moment id and a type.
 */
package com.beltavik.interfaces.presenter.zhenghun;

import com.beltavik.interfaces.base.IBasePresenter;

import org.jetbrains.annotations.NotNull;

public interface ISquarePresenter extends IBasePresenter {

    void refreshMoment();

    /**
     * The page number is passed in, so the caller keeps the page counter between calls.
     */
    void loadMoreMoment(int page);

    void MyMarriagerefreshMoment();

    void MyMarriageloadMoreMoment(int page);

    void MarriageSeekingInfo(@NotNull String momentId, @NotNull String type);
}
