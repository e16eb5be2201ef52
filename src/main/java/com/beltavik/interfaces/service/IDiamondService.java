/*
 * Requests diamond goods, limited to back-diamond goods when the flag is true.
 */
package com.beltavik.interfaces.service;

public interface IDiamondService {

    /**
     * 请求背钻商品
     */
    void getDiamondGoods(boolean onlyBackDiamond);

}
