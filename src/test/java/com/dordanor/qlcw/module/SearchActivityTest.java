/*
 * Types a keyword or taps a hot tag and checks that Search_GoodsActivity is started with that
 * keyword. A keyword of only spaces starts nothing and shows a toast instead.
 */
package com.dordanor.qlcw.module;

import android.content.Intent;
import android.view.ViewGroup;

import com.dordanor.qlcw.MallTestRunner;
import com.dordanor.qlcw.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(MallTestRunner.class)
public class SearchActivityTest {
    private SearchActivity activity;

    @Before
    public void setUp() throws Exception {
        TestSupport.server();
        activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
    }

    /**
     * The search button is reached as the second child of the keyword field's parent rather than
     * by an id.
     */
    private void tapSearch() {
        ((ViewGroup) activity.keyword.getParent()).getChildAt(1).performClick();
    }

    @Test
    public void aKeywordOrAHotTagOpensItsGoods() throws Exception {
        activity.keyword.setText(" 衬衫 ");
        tapSearch();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Search_GoodsActivity.class.getName(), intent.getComponent().getClassName());
        // The spaces around the typed word are trimmed before the word is passed on.
        assertEquals("衬衫", intent.getStringExtra("keyword"));

        // Hot tags come from the server, so the adapter is only set once the reply has arrived.
        TestSupport.waitFor(() -> activity.hotTags.getAdapter() != null);
        assertEquals(4, activity.hotTags.getAdapter().getCount());
        activity.hotTags.performItemClick(null, 2, 2);
        assertEquals("围巾", shadowOf(activity).getNextStartedActivity().getStringExtra("keyword"));
    }

    @Test
    public void anEmptyKeywordIsRefused() {
        // Only spaces count as empty, because nothing is left once they are trimmed.
        activity.keyword.setText("  ");
        tapSearch();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
    }
}
