// Stand-in for the channel SDK (not rebuilt): holds the game's six notifiers.
package com.forgamexiaomi;

import com.forgamexiaomi.notifier.ExitNotifier;
import com.forgamexiaomi.notifier.InitNotifier;
import com.forgamexiaomi.notifier.LoginNotifier;
import com.forgamexiaomi.notifier.LogoutNotifier;
import com.forgamexiaomi.notifier.PayNotifier;
import com.forgamexiaomi.notifier.SwitchAccountNotifier;

public class Platform {
    private static final Platform INSTANCE = new Platform();

    private InitNotifier initNotifier;
    private LoginNotifier loginNotifier;
    private LogoutNotifier logoutNotifier;
    private SwitchAccountNotifier switchAccountNotifier;
    private PayNotifier payNotifier;
    private ExitNotifier exitNotifier;

    public static Platform getInstance() { return INSTANCE; }

    public Platform setInitNotifier(InitNotifier notifier) { initNotifier = notifier; return this; }

    public Platform setLoginNotifier(LoginNotifier notifier) { loginNotifier = notifier; return this; }

    public Platform setLogoutNotifier(LogoutNotifier notifier) { logoutNotifier = notifier; return this; }

    public Platform setSwitchAccountNotifier(SwitchAccountNotifier notifier) { switchAccountNotifier = notifier; return this; }

    public Platform setPayNotifier(PayNotifier notifier) { payNotifier = notifier; return this; }

    public Platform setExitNotifier(ExitNotifier notifier) { exitNotifier = notifier; return this; }

    public InitNotifier getInitNotifier() { return initNotifier; }

    public LoginNotifier getLoginNotifier() { return loginNotifier; }

    public LogoutNotifier getLogoutNotifier() { return logoutNotifier; }

    public SwitchAccountNotifier getSwitchAccountNotifier() { return switchAccountNotifier; }

    public PayNotifier getPayNotifier() { return payNotifier; }

    public ExitNotifier getExitNotifier() { return exitNotifier; }
}
