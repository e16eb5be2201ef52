package interceptorinject;

import com.beltavik.interfaces.service.ILoginService;
import com.milavia.yuanjie.interceptor.HaveBaseInfoInterceptor;

import dagger.MembersInjector;

/**
 * Static setters that DaggerAppComponent calls to fill the @Inject fields of
 * HaveBaseInfoInterceptor, one field each, with no null check; a later call overwrites an earlier
 * one.
 */
public final class HaveBaseInfoInterceptorMembersInjector
        implements MembersInjector<HaveBaseInfoInterceptor> {

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(HaveBaseInfoInterceptor instance) {
    }

    /**
     * The field is named loginServiceImpl.
     */
    public static void setLoginService(HaveBaseInfoInterceptor instance,
            ILoginService loginService) {
        // The field is written directly, so loginServiceImpl must stay visible from this package,
        // and renaming it means renaming it here too.
        instance.loginServiceImpl = loginService;
    }
}
