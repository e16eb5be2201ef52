package squareinject;

import com.beltavik.base.rest.WebApi;
import com.beltavik.interfaces.service.ICheckService;
import com.beltavik.interfaces.service.IImService;
import com.beltavik.interfaces.service.ILoginService;
import com.beltavik.interfaces.service.IOssService;
import com.milavia.yuanjie.presenter.zhenghun.SquarePresenter;

import dagger.MembersInjector;

/**
 * Static setters that DaggerAppComponent calls to fill the @Inject fields of SquarePresenter, one
 * field each, with no null check; a later call overwrites an earlier one.
 */
public final class SquarePresenterMembersInjector implements MembersInjector<SquarePresenter> {

    /**
     * Does nothing: DaggerAppComponent fills every field through the static setters below.
     */
    @Override
    public void injectMembers(SquarePresenter instance) {
    }

    /**
     * These fields are written directly from another package, so they must stay public in
     * SquarePresenter.
     */
    public static void setLoginService(SquarePresenter instance, ILoginService loginService) {
        instance.loginService = loginService;
    }

    /**
     * A null argument is stored as given; a presenter used before these calls sees null fields.
     */
    public static void setWebApi(SquarePresenter instance, WebApi webApi) {
        instance.webApi = webApi;
    }

    public static void setOssService(SquarePresenter instance, IOssService ossService) {
        instance.ossService = ossService;
    }

    public static void setImService(SquarePresenter instance, IImService imService) {
        instance.imService = imService;
    }

    public static void setCheckService(SquarePresenter instance, ICheckService checkService) {
        instance.checkService = checkService;
    }
}
