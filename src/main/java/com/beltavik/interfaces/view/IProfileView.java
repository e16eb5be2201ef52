/*
 * Single profile callback, also inherited by IPersonDetailActivity; the profile may be null.
 */
package com.beltavik.interfaces.view;

import com.beltavik.interfaces.beans.laixin.ProfileBean;

import org.jetbrains.annotations.Nullable;

public interface IProfileView {

    /**
     * 个人资料
     *
     * @param profile 个人资料实体类信息
     */
    void onProfileResponse(@Nullable ProfileBean profile);

}
