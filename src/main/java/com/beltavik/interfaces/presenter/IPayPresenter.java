/*
 * Payment contract; confirmCharge takes a type string and a non-null DiamondGoodsBean, and
 * loadWallet returns a float directly.
 */
package com.beltavik.interfaces.presenter;

import com.beltavik.interfaces.base.IBasePresenter;
import com.beltavik.interfaces.beans.laixin.DiamondGoodsBean;

import org.jetbrains.annotations.NotNull;

public interface IPayPresenter extends IBasePresenter {

    void refreshClient();

    void requestSetting();

    void requestDiamondGood(boolean isRefresh);

    void confirmCharge(@NotNull String type, @NotNull DiamondGoodsBean good);

    /**
     * The only member here that returns a value.
     */
    float loadWallet();
}
