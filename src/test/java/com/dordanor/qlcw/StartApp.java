package com.dordanor.qlcw;

import com.dordanor.qlcw.app.ToolApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import cn.dordanor.manystores.entity.User;
import cn.dordanor.manystores.utils.PreferencesService;

/**
 * The launcher that start.sh runs under Robolectric: the device holds the mobile and password of an
 * earlier log-in (mall.mobile, mall.password), and the Application starts with them against the server
 * at mall.url.
 */
@RunWith(MallTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        ToolApplication app = (ToolApplication) RuntimeEnvironment.getApplication();
        String mobile = System.getProperty("mall.mobile", "");
        if (!mobile.isEmpty()) {
            new PreferencesService(app).savename(mobile, System.getProperty("mall.password", ""));
            User starting = new User();
            starting.setId("starting");
            ToolApplication.setUser(starting);
            app.onCreate();
            TestSupport.waitFor(() -> !"starting".equals(ToolApplication.getLoginUserId()));
        }
        System.out.println(ToolApplication.checkUserLogin()
                ? "logged in: user " + ToolApplication.getLoginUserId() + " (" + ToolApplication.getUser_2().getName() + ")"
                : "not logged in");
    }
}
