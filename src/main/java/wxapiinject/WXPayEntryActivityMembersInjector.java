package wxapiinject;

import com.beltavik.interfaces.service.IWxService;
import com.milavia.yuanjie.wxapi.WXPayEntryActivity;

import dagger.MembersInjector;

/**
 * Static setters that DaggerAppComponent calls to fill the @Inject fields of WXPayEntryActivity,
 * one field each, with no null check; a later call overwrites an earlier one.
 */
public final class WXPayEntryActivityMembersInjector
        implements MembersInjector<WXPayEntryActivity> {

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(WXPayEntryActivity instance) {
    }

    /**
     * The assignment reaches across packages, so wxService must stay public on WXPayEntryActivity;
     * a null is stored as given.
     */
    public static void setWxService(WXPayEntryActivity instance, IWxService wxService) {
        instance.wxService = wxService;
    }
}
