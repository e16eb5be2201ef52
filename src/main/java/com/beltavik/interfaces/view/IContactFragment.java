package com.beltavik.interfaces.view;

import com.beltavik.interfaces.base.IBaseView;
import com.beltavik.interfaces.beans.laixin.ContactBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * View callbacks for the contacts screen.
 */
public interface IContactFragment extends IBaseView{
    void onContactChanged(@NotNull List<ContactBean> list);

    /**
     * action is an int code that this interface does not define.
     */
    void onNewFriend(int action);
}
