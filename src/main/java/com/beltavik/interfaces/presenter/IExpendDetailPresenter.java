package com.beltavik.interfaces.presenter;

import com.luck.picture.lib.entity.LocalMedia;
import com.beltavik.interfaces.base.IBasePresenter;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 提交消费申诉界面
 *
 */

public interface IExpendDetailPresenter extends IBasePresenter{
    /**
     * 提交估价
     *
     * @param type   类型
     * @param remark 备注
     * @param images 图片
     */
    void submitRedeem(@NotNull String type, @NotNull String remark, @NotNull List<LocalMedia> images);
}
