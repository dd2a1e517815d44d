/*
 * Robolectric tests of the goods search screen, run against the MallServer that
 * TestSupport.server() starts; setUp also calls TestSupport.launcherInit() before every test, so
 * each activity is built after both. Each test opens Search_GoodsActivity through open(), which
 * passes at most one intent extra and returns only once the adapter holds goods, then reads the
 * listed goods ids in order with ids(). The tests cover a keyword search and the detail screen a
 * row opens, a type filter followed by a sort, paging past the last goods, and the badge of a
 * goods with nothing set.
 */
package com.dordanor.qlcw.module;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dordanor.qlcw.MallTestRunner;
import com.dordanor.qlcw.R;
import com.dordanor.qlcw.TestSupport;
import com.dordanor.qlcw.entity.GoodsListEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(MallTestRunner.class)
public class Search_GoodsActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.server();
        TestSupport.launcherInit();
    }

    /**
     * A null extra builds a plain intent, which the tests use for the unfiltered list. The wait on
     * a non-empty adapter means every test starts with its first results already shown.
     */
    private Search_GoodsActivity open(String extra, String value) throws Exception {
        Intent intent = new Intent();
        if (extra != null) {
            intent.putExtra(extra, value);
        }
        Search_GoodsActivity activity = Robolectric.buildActivity(Search_GoodsActivity.class, intent).setup().get();
        TestSupport.waitFor(() -> !activity.adapter.isEmpty());
        return activity;
    }

    /**
     * Ids come in adapter order, so the sort test below can tell 6,5 from 5,6.
     */
    private static List<String> ids(Search_GoodsActivity activity) {
        List<String> ids = new ArrayList<>();
        for (GoodsListEntity g : activity.adapter.getAdapterData()) {
            ids.add(g.getGoodsId());
        }
        return ids;
    }

    @Test
    public void aKeywordShowsOnlyMatchingGoods() throws Exception {
        Search_GoodsActivity activity = open("keyword", "电");
        assertEquals(Arrays.asList("7", "8"), ids(activity));
        // Position 1 is the second result, goods 8 (电暖器), which the click below must then open.
        View row = activity.adapter.getView(1, null, activity.goodsList.getRefreshableView());
        assertEquals("电暖器", ((TextView) row.findViewById(R.id.title)).getText().toString());

        // The click goes through the list view's own item handling, so the intent it starts
        // carries the goods id of that row.
        activity.goodsList.getRefreshableView().performItemClick(row, 1, 1);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("cn.dordanor.manystores.activity.ShangpinDetailActivity2", intent.getComponent().getClassName());
        assertEquals("8", intent.getStringExtra("goodsId"));
    }

    @Test
    public void aFilterAndASortChangeTheList() throws Exception {
        Search_GoodsActivity activity = open("typeId", "2");
        assertEquals(Arrays.asList("4", "5", "6"), ids(activity));

        // Opening the filter panel loads two sections. The second holds a grid of types, and
        // picking its second entry (女装) and confirming narrows the ids from 4,5,6 to 5,6.
        activity.findViewById(R.id.filterBtn).performClick();
        TestSupport.waitFor(() -> activity.filterAdapter.getCount() == 2);
        ListView filters = activity.findViewById(R.id.filterList);
        GridView types = activity.filterAdapter.getView(1, null, filters).findViewById(R.id.myGridView);
        assertEquals("女装", ((TextView) types.getAdapter().getView(1, null, types)).getText().toString());
        types.performItemClick(null, 1, 1);
        activity.findViewById(R.id.filterOk).performClick();
        TestSupport.waitFor(() -> ids(activity).equals(Arrays.asList("5", "6")));

        // Picking the second sort entry reverses the two goods and puts that entry's text on the
        // sort button.
        activity.sortBtn.performClick();
        activity.sortList.performItemClick(null, 1, 1);
        TestSupport.waitFor(() -> ids(activity).equals(Arrays.asList("6", "5")));
        assertEquals("价格从低到高", activity.sortBtn.getText().toString());
    }

    @Test
    public void aPagePastTheEndAddsNothing() throws Exception {
        Search_GoodsActivity activity = open(null, null);
        // The unfiltered list starts with 6 goods, and one pull up adds the last 2 to make 8. A
        // second pull adds nothing, so the count stays 8. With 8 rows holding all of ids 1 to 8,
        // each goods appears exactly once.
        assertEquals(6, activity.adapter.getCount());
        activity.goodsList.pull(true);
        TestSupport.waitFor(() -> !activity.goodsList.isRefreshing());
        assertEquals(8, activity.adapter.getCount());
        activity.goodsList.pull(true);
        TestSupport.waitFor(() -> !activity.goodsList.isRefreshing());
        assertEquals(8, activity.adapter.getCount());
        assertTrue(ids(activity).containsAll(Arrays.asList("1", "2", "3", "4", "5", "6", "7", "8")));
    }

    @Test
    public void aGoodsWithoutMarksShowsNoBadge() throws Exception {
        Search_GoodsActivity activity = open(null, null);
        // The entity has no field set. Row 0 is read as that bare goods, and its post badge must
        // be gone rather than empty.
        activity.adapter.addendData(Collections.singletonList(new GoodsListEntity()), true);
        View row = activity.adapter.getView(0, null, activity.goodsList.getRefreshableView());
        assertEquals(View.GONE, row.findViewById(R.id.post).getVisibility());
    }
}
