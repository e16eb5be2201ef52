/*
 * A single callback that pairs a boolean outcome with an optional AlipayCertifyBean and a message.
 */
package com.beltavik.interfaces.view;

import com.beltavik.interfaces.base.IBaseView;
import com.beltavik.interfaces.beans.laixin.AlipayCertifyBean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IAlipayCertifyActivity extends IBaseView{

    /**
     * data may be null whatever result holds, so check it before use.
     */
    void onAlipayCertify(boolean result, @Nullable AlipayCertifyBean data, @NotNull String msg);
}
