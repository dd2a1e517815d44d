/*
 * Checks the flash-sale screen: three sections appear, tapping a section replaces the goods list
 * with that section's goods and prices, and the state label ends with a time. A second test
 * round-trips a RushTimeEntity through a Parcel.
 */
package com.dordanor.qlcw.module;

import android.os.Parcel;

import com.dordanor.qlcw.MallTestRunner;
import com.dordanor.qlcw.TestSupport;
import com.dordanor.qlcw.entity.RushGoodsEntity;
import com.dordanor.qlcw.entity.RushTimeEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(MallTestRunner.class)
public class RushPurchaseActivityTest {

    private static List<String> goods(RushPurchaseActivity activity) {
        List<String> names = new ArrayList<>();
        for (RushGoodsEntity g : activity.adapter.getData()) {
            // Name and limit price are joined, so a wrong price fails the list comparison just as
            // a wrong goods would.
            names.add(g.getGoodsName() + " " + g.getGoodsLimitPrice());
        }
        return names;
    }

    @Test
    public void aSectionShowsItsGoods() throws Exception {
        TestSupport.server();
        TestSupport.launcherInit();
        RushPurchaseActivity activity = Robolectric.buildActivity(RushPurchaseActivity.class).setup().get();
        // The first section's goods must have loaded before the other sections are tapped.
        TestSupport.waitFor(() -> activity.sections.getChildCount() == 3 && !activity.adapter.getData().isEmpty());

        activity.sections.getChildAt(2).performClick();
        TestSupport.waitFor(() -> goods(activity).equals(Arrays.asList("坚果礼盒 66.00")));
        activity.sections.getChildAt(1).performClick();
        // Going from section 2 back to section 1 checks that the list is replaced, not appended
        // to.
        TestSupport.waitFor(() -> goods(activity).equals(Arrays.asList("羊毛围巾 69.00", "电暖器 149.00", "男士衬衫 99.00")));
        // the section's state and its end (or, before it, its start) time
        TestSupport.waitFor(() -> activity.state.getText().toString().matches(".*(10|20):00"));
    }

    @Test
    public void aSectionKeepsItsBeginTimeThroughAParcel() {
        RushTimeEntity section = new RushTimeEntity();
        section.setBeginTime("2024-05-01 10:00:00");
        section.setLimitId("2");
        Parcel parcel = Parcel.obtain();
        section.writeToParcel(parcel, 0);
        // Reading has to start from offset 0, because after writing the position sits at the end
        // of the data.
        parcel.setDataPosition(0);
        RushTimeEntity copy = RushTimeEntity.CREATOR.createFromParcel(parcel);
        // Both fields are checked in one string, so each value must come back into its own field.
        assertEquals("2024-05-01 10:00:00 2", copy.getBeginTime() + " " + copy.getLimitId());
    }
}
