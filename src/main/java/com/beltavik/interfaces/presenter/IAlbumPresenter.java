package com.beltavik.interfaces.presenter;

import com.beltavik.interfaces.base.IBasePresenter;
import com.beltavik.interfaces.beans.laixin.CoverBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 相册界面
 *
 */

public interface IAlbumPresenter extends IBasePresenter{

    /**
     * 发送请求获取相册信息
     * @param userId 用户Id
     */
    void getAlbum(@NotNull String userId);

    /**
     * 发送请求更新相册信息
     * @param albumBeans 相册实体列表
     */
    void updateAlbum(@NotNull List<CoverBean> albumBeans);


    /**
     * 发送请求删除相册信息
     *
     * @param photoId 相册id
     */
    void deleteAlbum(@NotNull String photoId);
}
