package wxapiinject;

import com.beltavik.interfaces.service.IWxService;
import com.milavia.yuanjie.wxapi.WXEntryActivity;

import dagger.MembersInjector;

/**
 * Static setters that DaggerAppComponent calls to fill the @Inject fields of WXEntryActivity, one
 * field each, with no null check; a later call overwrites an earlier one.
 */
public final class WXEntryActivityMembersInjector implements MembersInjector<WXEntryActivity> {

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(WXEntryActivity instance) {
    }

    /**
     * The assignment reaches across packages, so wxService must stay public on WXEntryActivity; a
     * null is stored as given.
     */
    public static void setWxService(WXEntryActivity instance, IWxService wxService) {
        instance.wxService = wxService;
    }
}
