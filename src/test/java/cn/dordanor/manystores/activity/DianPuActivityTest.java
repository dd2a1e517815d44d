/*
 * Opens shop 1's page against the test server and waits for its three goods to load. It checks the
 * shop title, then taps the third item and checks the detail screen that starts and its goodsId.
 */
package cn.dordanor.manystores.activity;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.dordanor.qlcw.MallTestRunner;
import com.dordanor.qlcw.R;
import com.dordanor.qlcw.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(MallTestRunner.class)
public class DianPuActivityTest {

    @Test
    public void showsTheShopsGoodsAndOpensOne() throws Exception {
        // Called only to start the test server; the returned instance is not needed.
        TestSupport.server();
        DianPuActivity a = Robolectric.buildActivity(DianPuActivity.class, new Intent().putExtra("shopId", "1")).setup().get();
        ListView list = (ListView) a.findViewById(R.id.listView);
        TestSupport.waitFor(() -> list.getAdapter().getCount() == 3);
        assertEquals("山野食品旗舰店", ((TextView) a.findViewById(R.id.title)).getText().toString());

        shadowOf(list).performItemClick(2);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals("cn.dordanor.manystores.activity.ShangpinDetailActivity2", next.getComponent().getClassName());
        assertEquals("3", next.getStringExtra("goodsId"));
    }
}
