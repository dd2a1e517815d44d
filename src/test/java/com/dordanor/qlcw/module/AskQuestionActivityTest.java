/*
 * Asks a question about goods 2 as user 1 and checks what the server stores. launcherInit runs
 * before the activity is built, because the screen needs Fresco and JUtils set up.
 */
package com.dordanor.qlcw.module;

import android.content.Intent;

import com.dordanor.qlcw.MallTestRunner;
import com.dordanor.qlcw.TestSupport;
import com.dordanor.qlcw.app.ToolApplication;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import mallserver.MallServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(MallTestRunner.class)
public class AskQuestionActivityTest {
    private MallServer server;
    private AskQuestionActivity a;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.server();
        TestSupport.launcherInit();
        TestSupport.logIn("1");
        // The goods id travels in the intent extra goodsId, and it is the id the stored question
        // carries.
        a = Robolectric.buildActivity(AskQuestionActivity.class, new Intent().putExtra("goodsId", "2")).setup().get();
    }

    @After
    public void tearDown() {
        ToolApplication.setUser(null);
    }

    @Test
    public void askedQuestionIsStored() throws Exception {
        a.editText.setText("有小包装吗？");
        a.send.performClick();
        // The activity finishing is the sign that the question was accepted; the stored question
        // is the last entry of the server's list.
        TestSupport.waitFor(a::isFinishing);
        JsonArray asks = server.data.getAsJsonArray("questions");
        JsonObject q = asks.get(asks.size() - 1).getAsJsonObject();
        assertEquals("1", MallServer.str(q, "userId"));
        assertEquals("2", MallServer.str(q, "goodsId"));
        assertEquals("有小包装吗？", MallServer.str(q, "question"));
    }

    @Test
    public void emptyQuestionIsRefusedByTheServer() throws Exception {
        // Blank text is sent as it is, so the refusal and its toast come from the reply.
        a.editText.setText("   ");
        a.send.performClick();
        TestSupport.waitFor(() -> "请输入200字以内的问题".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());
        // The seed has one question; the size staying at 1 shows nothing was stored.
        assertEquals(1, server.data.getAsJsonArray("questions").size());
    }
}
