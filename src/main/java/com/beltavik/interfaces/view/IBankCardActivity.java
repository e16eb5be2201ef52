/*
 * Three view callbacks: a result with an optional BankCard and a message, a card number that may
 * be missing, and a completion signal with no arguments.
 */
package com.beltavik.interfaces.view;

import com.beltavik.interfaces.base.IBaseView;
import com.beltavik.interfaces.beans.laixin.BankCard;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IBankCardActivity extends IBaseView{

    void onBankCardResponse(boolean result, @Nullable BankCard data, @NotNull String msg);

    /**
     * cardNo may arrive as null.
     */
    void bindBankCard(@Nullable String cardNo);

    void onUpdateComplete();
}
