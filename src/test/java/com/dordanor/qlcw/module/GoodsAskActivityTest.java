/*
 * Opens the question list for goodsId 1, checks the single question row's text, and checks that
 * the submit button starts AskQuestionActivity with the same goodsId passed on.
 */
package com.dordanor.qlcw.module;

import android.content.Intent;
import android.widget.TextView;

import com.dordanor.qlcw.MallTestRunner;
import com.dordanor.qlcw.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(MallTestRunner.class)
public class GoodsAskActivityTest {

    @Test
    public void listsTheGoodsQuestionsAndOpensAsking() throws Exception {
        TestSupport.server();
        GoodsAskActivity a = Robolectric.buildActivity(GoodsAskActivity.class, new Intent().putExtra("goodsId", "1")).setup().get();
        TestSupport.waitFor(() -> a.listView.getAdapter().getCount() == 1);
        // Calling getView with a null convertView inflates a fresh row, so its text1 can be read
        // without the list ever being laid out.
        TextView question = (TextView) a.listView.getAdapter().getView(0, null, a.listView).findViewById(android.R.id.text1);
        assertEquals("问：保质期多久？", question.getText().toString());

        // The shadow only records the started intent, so no second screen is actually built.
        a.tvSubmit.performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(AskQuestionActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("goodsId"));
    }
}
