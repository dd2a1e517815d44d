/*
 * Asks a question about goodsId 4 through AskQuestionActivity, then checks that
 * MyAskQuestionActivity lists it with the goods name and the question text. It also checks that
 * the answer area stays hidden while there is no answer, and that tapping the row opens the goods.
 */
package com.dordanor.qlcw.module;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dordanor.qlcw.MallTestRunner;
import com.dordanor.qlcw.R;
import com.dordanor.qlcw.TestSupport;
import com.dordanor.qlcw.app.ToolApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(MallTestRunner.class)
public class MyAskQuestionActivityTest {

    @After
    public void tearDown() {
        // Resetting the user keeps this login from leaking into other tests.
        ToolApplication.setUser(null);
    }

    @Test
    public void askedQuestionIsShownInMine() throws Exception {
        TestSupport.server();
        TestSupport.launcherInit();
        TestSupport.logIn("1");
        AskQuestionActivity ask = Robolectric.buildActivity(AskQuestionActivity.class, new Intent().putExtra("goodsId", "4")).setup().get();
        ask.editText.setText("L 码 适合多高？");
        ask.send.performClick();
        // The ask screen finishing marks that the question has been sent, so the list built next
        // can read it.
        TestSupport.waitFor(ask::isFinishing);

        MyAskQuestionActivity a = Robolectric.buildActivity(MyAskQuestionActivity.class).setup().get();
        TestSupport.waitFor(() -> a.myListView.getAdapter().getCount() == 1);
        View row = a.myListView.getAdapter().getView(0, null, a.myListView);
        assertEquals("男士衬衫", ((TextView) row.findViewById(R.id.title)).getText().toString());
        assertEquals("L 码 适合多高？", ((TextView) row.findViewById(R.id.question)).getText().toString());
        // A new question has no answer yet, so answerLay stays gone.
        assertEquals(View.GONE, row.findViewById(R.id.answerLay).getVisibility());

        // The shadow fires the list's item listener for position 0, the only row.
        shadowOf(a.myListView).performItemClick(0);
        assertEquals("4", shadowOf(a).getNextStartedActivity().getStringExtra("goodsId"));
    }
}
