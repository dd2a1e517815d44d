/*
 * Exercises the two request helpers the app uses, ConnectNet and XUtil, against the test server
 * and against a port with no listener. Each test posts the same log-in form and lets its callback
 * put what it received into the one-slot array got. It then polls with TestSupport.waitFor until
 * the slot is filled and checks the type and contents of what arrived. setUp must run first,
 * because it resets the server and builds both the form and the unreachable URL.
 */
package cn.dordanor.manystores.utils.netutils;

import com.dordanor.qlcw.MallTestRunner;
import com.dordanor.qlcw.TestSupport;
import com.dordanor.qlcw.app.ToolApplication;
import com.dordanor.qlcw.utils.EncryptUtils;
import com.dordanor.qlcw.utils.netutil.MyCallBack;
import com.dordanor.qlcw.utils.netutil.XUtil;
import com.lidroid.xutils.exception.HttpException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.net.ServerSocket;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.dordanor.manystores.entity.User;
import cn.dordanor.manystores.utils.Consts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** What every screen's request rests on: a refused reply reaches the caller with its message; no server reaches the failure callback. */
@RunWith(MallTestRunner.class)
public class NetLayerTest {
    private final Map<String, String> form = new HashMap<>();
    /**
     * A one-element array, so that the anonymous callbacks, which run later, can hand a result
     * back to the test method; null means nothing has arrived yet.
     */
    private final Object[] got = new Object[1];
    private String closedUrl;

    @Before
    public void setUp() throws Exception {
        TestSupport.server();
        form.put("mobile", "13800000001");
        form.put("password", "wrong");
        // The server checks requestCheck, the lower-case MD5 hex of mobile, password and
        // ToolApplication.salt joined in that order. Changing one of the three here without the
        // others gets the request refused for a reason other than the password.
        form.put("requestCheck", EncryptUtils.encryptMD5ToString("13800000001wrong" + ToolApplication.salt).toLowerCase());
        // Binding port 0 takes a free port from the system, and the socket closes at the end of
        // the block, so the URL names a port nothing listens on and connecting fails.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedUrl = "http://127.0.0.1:" + socket.getLocalPort() + "/App/User/Login.aspx";
        }
    }

    private ConnectInterface<User> connectCallback() {
        return new ConnectInterface<User>() {
            @Override
            public void onSuccess(NetEntity t, User data) {
                // A refused log-in also lands here, as a NetEntity whose result is fail, not
                // through onFailure.
                got[0] = t;
            }

            // Left empty: a list reply would leave got null, and the test would end with timed
            // out.
            @Override
            public void onSuccess(NetListEntity t, List<User> data) {
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                got[0] = error;
            }
        };
    }

    private MyCallBack<com.dordanor.qlcw.utils.netutil.NetEntity<User>> xUtilCallback() {
        return new MyCallBack<com.dordanor.qlcw.utils.netutil.NetEntity<User>>() {
            @Override
            public void onSuccess(com.dordanor.qlcw.utils.netutil.NetEntity<User> result) {
                got[0] = result;
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                got[0] = ex;
            }
        };
    }

    @Test
    public void connectNetRefusedReplyKeepsMessage() throws Exception {
        ConnectNet.postForObject(Consts.Login_url, form, User.class, connectCallback());
        TestSupport.waitFor(() -> got[0] != null);
        NetEntity<?> entity = (NetEntity<?>) got[0];
        assertEquals("fail", entity.getResult());
        assertEquals("密码错误", entity.getMessage());
    }

    @Test
    public void connectNetUnreachableServerFails() throws Exception {
        ConnectNet.postForObject(closedUrl, form, User.class, connectCallback());
        TestSupport.waitFor(() -> got[0] != null);
        // The cast throws ClassCastException if a success entity arrived instead, so the line
        // checks the kind of result as well as its presence.
        assertNotNull((HttpException) got[0]);
    }

    @Test
    public void xUtilRefusedReplyKeepsMessage() throws Exception {
        // XUtil takes Object values, so the String form is copied into a new map for it.
        XUtil.Post(Consts.Login_url, new HashMap<String, Object>(form), xUtilCallback());
        TestSupport.waitFor(() -> got[0] != null);
        com.dordanor.qlcw.utils.netutil.NetEntity<?> entity = (com.dordanor.qlcw.utils.netutil.NetEntity<?>) got[0];
        assertEquals("fail", entity.getResult());
        assertEquals("密码错误", entity.getMessage());
    }

    @Test
    public void xUtilUnreachableServerFails() throws Exception {
        XUtil.Post(closedUrl, new HashMap<String, Object>(form), xUtilCallback());
        TestSupport.waitFor(() -> got[0] != null);
        assertNotNull((Throwable) got[0]);
    }
}
