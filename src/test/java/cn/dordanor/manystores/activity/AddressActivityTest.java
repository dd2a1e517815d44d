/*
 * Robolectric tests for choosing, adding and checking addresses against the in-process MallServer
 * from TestSupport. Each test logs in a user, drives real activities and waits for the list loads,
 * which finish later. The shared addresses array is the server's own data, so the tests seed it
 * and check server-side writes through it. tearDown clears the login.
 */
package cn.dordanor.manystores.activity;

import android.content.Intent;

import com.dordanor.qlcw.MallTestRunner;
import com.dordanor.qlcw.TestSupport;
import com.dordanor.qlcw.app.ToolApplication;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import cn.dordanor.manystores.entity.Addresses;
import mallserver.MallServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(MallTestRunner.class)
public class AddressActivityTest {
    private JsonArray addresses;

    @Before
    public void setUp() throws Exception {
        // The JsonArray held in the server data itself, so entries added here are served and the
        // server's writes show up here.
        addresses = TestSupport.server().data.getAsJsonArray("addresses");
    }

    @After
    public void tearDown() {
        ToolApplication.setUser(null);
    }

    /**
     * Writes the values into form.fields by index; the tests pass name, phone, province, city and
     * detail address in that order.
     */
    private static void fill(Public_Address_Activity form, String... values) {
        for (int i = 0; i < values.length; i++) {
            form.fields[i].setText(values[i]);
        }
    }

    @Test
    public void choosingAnAddressReturnsIt() throws Exception {
        TestSupport.logIn("1");
        // Adds a second address for user 1; with addressId 1 in the intent, the existing 张三 entry
        // is listed first as the current one.
        addresses.add(JsonParser.parseString("{\"id\":\"2\",\"userId\":\"1\",\"name\":\"李四\",\"phone\":\"13900000002\","
                + "\"province\":\"浙江省\",\"city\":\"杭州市\",\"detailAddress\":\"西湖路2号\",\"isDefault\":\"0\"}"));
        AddressActivity activity = Robolectric.buildActivity(AddressActivity.class, new Intent().putExtra("addressId", "1")).setup().get();
        TestSupport.waitFor(() -> activity.listView.getCount() == 2);
        assertTrue(activity.listView.getItemAtPosition(0).toString().startsWith("[当前] 张三"));
        // Tapping the second row returns it with result code 200 and the chosen Addresses in the
        // "Addresses" extra.
        shadowOf(activity.listView).performItemClick(1);
        assertEquals(200, shadowOf(activity).getResultCode());
        assertEquals("李四", ((Addresses) shadowOf(activity).getResultIntent().getSerializableExtra("Addresses")).getName());
    }

    @Test
    public void addedAddressIsListedAndTheFirstIsDefault() throws Exception {
        // User 2 starts with no addresses, so the new one becomes the only row.
        TestSupport.logIn("2");
        AddressManagerActivity manager = Robolectric.buildActivity(AddressManagerActivity.class).setup().get();
        manager.add.performClick();
        Intent addIntent = shadowOf(manager).getNextStartedActivity();
        Public_Address_Activity form = Robolectric.buildActivity(Public_Address_Activity.class, addIntent).setup().get();
        fill(form, "王五", "13900000003", "江苏省", "南京市", "中山路3号");
        form.save.performClick();
        TestSupport.waitFor(form::isFinishing);
        // Robolectric does not pass results between activities, so the form's result code is
        // handed to the manager by hand.
        shadowOf(manager).receiveResult(addIntent, shadowOf(form).getResultCode(), null);
        TestSupport.waitFor(() -> manager.listView.getCount() == 1);
        assertTrue(manager.listView.getItemAtPosition(0).toString().endsWith("江苏省南京市中山路3号"));
        JsonObject saved = MallServer.find(addresses, "userId", "2");
        // The first address saved for a user is stored with isDefault "1".
        assertEquals("1", MallServer.str(saved, "isDefault"));
    }

    @Test
    public void emptyFieldIsRefusedBeforeAnyRequest() throws Exception {
        TestSupport.logIn("2");
        Public_Address_Activity form = Robolectric.buildActivity(Public_Address_Activity.class).setup().get();
        // A phone made of one space counts as empty.
        fill(form, "王五", " ", "江苏省", "南京市", "中山路3号");
        form.save.performClick();
        assertEquals("请填写手机号", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        // The array still holds only its first entry, so nothing was saved on the server.
        assertEquals(1, addresses.size());
    }
}
