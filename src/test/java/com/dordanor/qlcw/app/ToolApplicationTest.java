/*
 * Checks the log-in the Application runs at start when a mobile and password are saved. A right
 * password logs the seed user in, while a wrong one or a wrong salt leaves nobody logged in. Each
 * test marks the current user with the id stale, runs onCreate and waits until that id changes,
 * which shows the reply was handled whichever way it went.
 */
package com.dordanor.qlcw.app;

import com.dordanor.qlcw.MallTestRunner;
import com.dordanor.qlcw.TestSupport;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import cn.dordanor.manystores.entity.User;
import cn.dordanor.manystores.utils.PreferencesService;
import mallserver.MallServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(MallTestRunner.class)
public class ToolApplicationTest {
    private ToolApplication app;
    private JsonObject seedUser;

    @Before
    public void setUp() throws Exception {
        // The first seed user supplies the mobile, password and id the tests use.
        seedUser = TestSupport.server().users().get(0).getAsJsonObject();
        app = (ToolApplication) RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // The salt and the user are static and outlive the test, so both are put back before a
        // changed salt or a logged-in user can reach later tests.
        ToolApplication.salt = "YOUR_REQUEST_SALT";
        ToolApplication.setUser(null);
    }

    /** Starts the app as a device that logged in before, holding a mobile and password. */
    private void startWithSaved(String password) {
        new PreferencesService(app).savename(MallServer.str(seedUser, "mobile"), password);
        User before = new User();
        before.setId("stale");
        ToolApplication.setUser(before);
        app.onCreate();
    }

    @Test
    public void savedMobileAndPasswordLogIn() throws Exception {
        startWithSaved(MallServer.str(seedUser, "password"));
        TestSupport.waitFor(() -> !"stale".equals(ToolApplication.getLoginUserId()));
        assertEquals(MallServer.str(seedUser, "id"), ToolApplication.getLoginUserId());
    }

    @Test
    public void wrongSavedPasswordStaysLoggedOut() throws Exception {
        startWithSaved("wrong");
        TestSupport.waitFor(() -> !"stale".equals(ToolApplication.getLoginUserId()));
        assertFalse(ToolApplication.checkUserLogin());
    }

    @Test
    public void wrongRequestCheckIsRefused() throws Exception {
        // With another salt, the requestCheck the app computes no longer matches, so even the
        // right password is refused.
        ToolApplication.salt = "not the server's salt";
        startWithSaved(MallServer.str(seedUser, "password"));
        TestSupport.waitFor(() -> !"stale".equals(ToolApplication.getLoginUserId()));
        assertFalse(ToolApplication.checkUserLogin());
    }
}
