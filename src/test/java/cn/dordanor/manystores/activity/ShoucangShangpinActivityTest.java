/*
 * Seeds favourites for two users and checks that the favourites screen lists only the logged-in
 * user's goods. It then checks that tapping a row opens that goods by its id.
 */
package cn.dordanor.manystores.activity;

import android.content.Intent;
import android.widget.ListView;

import cn.dordanor.manystores.entity.GoodsItem;

import com.dordanor.qlcw.MallTestRunner;
import com.dordanor.qlcw.R;
import com.dordanor.qlcw.TestSupport;
import com.dordanor.qlcw.app.ToolApplication;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import mallserver.MallServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(MallTestRunner.class)
public class ShoucangShangpinActivityTest {

    @After
    public void tearDown() {
        ToolApplication.setUser(null);
    }

    @Test
    public void listsTheUsersFavouritesAndOpensOne() throws Exception {
        MallServer server = TestSupport.server();
        JsonArray favourites = new JsonArray();
        // Each pair is a userId and a goodsId: user 1 favours goods 5 and 2, and user 2 favours
        // goods 3, so user 1 must see exactly two rows.
        for (String[] f : new String[][]{{"1", "5"}, {"2", "3"}, {"1", "2"}}) {
            JsonObject o = new JsonObject();
            o.addProperty("userId", f[0]);
            o.addProperty("goodsId", f[1]);
            favourites.add(o);
        }
        server.data.add("favourites", favourites);
        TestSupport.logIn("1");
        ShoucangShangpinActivity a = Robolectric.buildActivity(ShoucangShangpinActivity.class).setup().get();
        ListView list = (ListView) a.findViewById(R.id.listView);
        TestSupport.waitFor(() -> list.getAdapter().getCount() == 2);
        // Row 0 is 牛肉干, and row 1 opens goods 5, so row 0 is goods 2 even though goods 5 was
        // favoured first.
        assertEquals("牛肉干", ((GoodsItem) list.getAdapter().getItem(0)).getGoodsName());

        shadowOf(list).performItemClick(1);
        Intent next = shadowOf(a).getNextStartedActivity();
        // The row's goods id reaches the next screen as the string extra goodsId.
        assertEquals("5", next.getStringExtra("goodsId"));
    }
}
