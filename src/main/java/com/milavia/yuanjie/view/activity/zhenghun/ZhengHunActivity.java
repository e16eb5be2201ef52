package com.milavia.yuanjie.view.activity.zhenghun;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.beltavik.base.rest.WebApi;
import com.beltavik.interfaces.router.IRouterService;
import com.beltavik.interfaces.service.IImService;
import com.beltavik.interfaces.service.ILoginService;

import javax.inject.Inject;

/**
 * Activity that only shows a fixed layout with no binding.
 */
public class ZhengHunActivity extends AppCompatActivity {

    // Filled by AppComponent.inject(ZhengHunActivity) (ZhengHunActivityMembersInjector) when
    // the activity is passed to ComponentUtils.inject; this screen does not use them itself.
    @Inject
    public IRouterService routerService;

    @Inject
    public IImService imService;

    @Inject
    public WebApi webApi;

    @Inject
    public ILoginService loginService;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558548);
    }
}
