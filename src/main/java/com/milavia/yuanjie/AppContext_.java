package com.milavia.yuanjie;

import config.ConfigServiceImpl;
import prefs.ClientPreference;

/**
 * The Application the manifest names: fills the @Pref and @Bean fields and runs the
 * {@code @AfterInject init()} before AppContext's own onCreate, as AndroidAnnotations does.
 */
public final class AppContext_ extends AppContext {
    private static AppContext INSTANCE_;

    public static AppContext getInstance() {
        return INSTANCE_;
    }

    @Override
    public void onCreate() {
        // INSTANCE_ is set before init_() and super.onCreate(), so code they run can already reach
        // getInstance(). It stays null until onCreate runs.
        INSTANCE_ = this;
        init_();
        super.onCreate();
    }

    private void init_() {
        this.prefers = new AppPrefs(this);
        this.clientPref = new ClientPreference(this);
        this.configService = ConfigServiceImpl.getInstance_(this);
        init();
    }
}
