package conversationlistinject;

import com.beltavik.base.rest.WebApi;
import com.beltavik.interfaces.service.ILoginService;
import com.milavia.yuanjie.view.fragment.rong.FixConversationListFragment;

import dagger.MembersInjector;

/**
 * Static setters that DaggerAppComponent calls to fill the @Inject fields of
 * FixConversationListFragment, one field each, with no null check; a later call overwrites an
 * earlier one.
 */
public final class FixConversationListFragmentMembersInjector
        implements MembersInjector<FixConversationListFragment> {

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(FixConversationListFragment instance) {
    }

    /**
     * Writes the field directly, so webApi must stay visible from this package.
     */
    public static void setWebApi(FixConversationListFragment instance, WebApi webApi) {
        instance.webApi = webApi;
    }

    public static void setLoginService(FixConversationListFragment instance,
            ILoginService loginService) {
        instance.loginService = loginService;
    }
}
