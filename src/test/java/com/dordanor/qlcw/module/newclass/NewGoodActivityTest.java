/*
 * Tests the new-goods screen, whose pager holds one fragment per category, each listing its goods
 * in a recycler view. names() reads one tab's goods names and gives an empty list while that
 * fragment has no view, so the waits keep polling until the tab has been created and filled.
 */
package com.dordanor.qlcw.module.newclass;

import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.RecyclerView;

import com.dordanor.qlcw.MallTestRunner;
import com.dordanor.qlcw.TestSupport;
import com.dordanor.qlcw.adapter.NewGoodAdapter;
import com.dordanor.qlcw.entity.NewGoodModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(MallTestRunner.class)
public class NewGoodActivityTest {

    private static List<String> names(NewGoodActivity activity, int tab) {
        NewGoodFragment fragment = (NewGoodFragment) ((FragmentPagerAdapter) activity.pager.getAdapter()).getItem(tab);
        List<String> names = new ArrayList<>();
        if (fragment.getView() != null) {
            for (NewGoodModel g : ((NewGoodAdapter) ((RecyclerView) fragment.getView()).getAdapter()).getData()) {
                names.add(g.getGoodsName());
            }
        }
        return names;
    }

    @Test
    public void eachCategoryTabListsItsNewGoods() throws Exception {
        TestSupport.server();
        TestSupport.launcherInit();
        NewGoodActivity activity = Robolectric.buildActivity(NewGoodActivity.class).setup().get();
        TestSupport.waitFor(() -> activity.pager.getAdapter() != null);
        assertEquals(3, activity.pager.getAdapter().getCount());
        TestSupport.waitFor(() -> names(activity, 0).equals(Arrays.asList("西湖龙井", "坚果礼盒")));

        // Moving the pager to tab 1 lets its fragment get a view. Until then names() returns an
        // empty list.
        activity.pager.setCurrentItem(1);
        TestSupport.waitFor(() -> names(activity, 1).equals(Arrays.asList("羊毛围巾", "男士衬衫")));
    }
}
