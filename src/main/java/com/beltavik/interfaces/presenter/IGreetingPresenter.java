package com.beltavik.interfaces.presenter;

import com.beltavik.interfaces.base.IBasePresenter;
import com.beltavik.interfaces.beans.laixin.GreetingBean;

import org.jetbrains.annotations.NotNull;

/**
 * 打招呼功能界面
 *
 */

public interface IGreetingPresenter extends IBasePresenter{

    /**
     * 添加招呼
     * @param greeting 招呼信息
     */
    void addGreeting(@NotNull GreetingBean greeting);

    /**
     * 删除招呼
     * @param greetingId 招呼id
     */
    void deleteGreeting(@NotNull String greetingId);

    /**
     * 设置招呼
     * @param greetingId 招呼id
     */
    void setGreeting(@NotNull String greetingId);

    /**
     * 获取招呼
     */
    void getGreetings();
}
