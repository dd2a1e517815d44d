/*
 * Robolectric tests for the profile screen: avatar upload through gallery and crop, the camera
 * path on older systems, nickname and gender changes, and the promotion link. Each test logs in
 * user 1 and builds a fresh GerenZiliaoActivity. answer feeds the results of started screens back
 * in the order they were started. Assertions read both the UI and the server's JSON record for
 * user 1.
 */
package cn.dordanor.manystores.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dordanor.fenxiao.activity.WebViewActivity;
import com.dordanor.fenxiao.utils.ConstantValues;
import com.dordanor.qlcw.MallTestRunner;
import com.dordanor.qlcw.R;
import com.dordanor.qlcw.TestSupport;
import com.dordanor.qlcw.app.ToolApplication;
import com.dordanor.qlcw.url.Urls;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import mallserver.MallServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(MallTestRunner.class)
public class GerenZiliaoActivityTest {
    private MallServer server;
    private JsonObject user;
    private GerenZiliaoActivity activity;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.server();
        // The server's live record for user 1, so later assertions see what the requests wrote.
        user = MallServer.find(server.users(), "id", "1");
        TestSupport.logIn("1");
        activity = Robolectric.buildActivity(GerenZiliaoActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        ToolApplication.setUser(null);
        // QRCODE is static, so clearing it keeps one test's value from leaking into the next.
        ConstantValues.QRCODE = null;
    }

    /** Answers the request the screen started last (gallery, crop, nickname screen) with this data. */
    private void answer(int requestCode, Intent data) {
        // Consumes the started request, so each call answers the next one in order; a mismatched
        // request code fails the test here.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(requestCode, started.requestCode);
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, data);
    }

    @Test
    public void uploadsAnAvatarFromTheGallery() throws Exception {
        activity.findViewById(R.id.huiyuantouxiang).performClick();
        // queding picks the gallery, whose request must target MediaStore external images.
        ShadowDialog.getLatestDialog().findViewById(R.id.queding).performClick();
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, shadowOf(activity).peekNextStartedActivityForResult().intent.getData());
        // A real 40x40 JPEG on disk, so the screen can open the returned URI.
        File photo = File.createTempFile("photo", ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // 99 answers the gallery pick and 100 answers the crop, which returns its bitmap in the
        // "data" extra.
        answer(99, new Intent().setData(Uri.fromFile(photo)));
        answer(100, new Intent().putExtra("data", Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888)));
        // The upload finishes later; the new image path must start with upload/avatar/, match the
        // server record and name a stored upload.
        TestSupport.waitFor(() -> ToolApplication.getLoginUser().getImage().startsWith("upload/avatar/"));
        assertEquals(ToolApplication.getLoginUser().getImage(), MallServer.str(user, "image"));
        assertTrue(server.data.getAsJsonObject("uploads").has(MallServer.str(user, "image")));
    }

    @Test
    public void olderSystemsCameraPathAsksTheCropForThePicture() {
        // Pretends to be Android 4.4 with mounted external storage; quxiao then takes the camera
        // route, which is answered with request code 98.
        ShadowBuild.setVersionRelease("4.4");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        activity.findViewById(R.id.huiyuantouxiang).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.quxiao).performClick();
        answer(98, new Intent());
        // peek leaves the crop request unconsumed; it must ask for return-data true.
        assertTrue(shadowOf(activity).peekNextStartedActivityForResult().intent.getBooleanExtra("return-data", false));
    }

    @Test
    public void changesTheNicknameAsTyped() throws Exception {
        activity.findViewById(R.id.changename).performClick();
        Intent open = shadowOf(activity).peekNextStartedActivityForResult().intent;
        // The nickname screen is built from the same intent the profile screen started.
        ChangNameActivity changeName = Robolectric.buildActivity(ChangNameActivity.class, open).setup().get();
        ((EditText) changeName.findViewById(R.id.name)).setText("Amy+Bob 100%好");
        // A name with +, %, a space and Chinese text must reach the server unchanged after the
        // round trip through request code 4.
        changeName.findViewById(R.id.baocun).performClick();
        answer(4, shadowOf(changeName).getResultIntent());
        TextView name = (TextView) activity.findViewById(R.id.name);
        TestSupport.waitFor(() -> "Amy+Bob 100%好".equals(name.getText().toString()));
        assertEquals("Amy+Bob 100%好", MallServer.str(user, "name"));
        // Changing the name leaves the stored image path as it was.
        assertEquals("upload/user/1.png", MallServer.str(user, "image"));
    }

    @Test
    public void changesTheGender() throws Exception {
        activity.findViewById(R.id.changesex).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog opens with 男 preselected.
        assertTrue(((RadioButton) dialog.findViewById(R.id.nan)).isChecked());
        ((RadioButton) dialog.findViewById(R.id.nv)).setChecked(true);
        dialog.findViewById(R.id.queding).performClick();
        // Both the server record and the label must switch to 女.
        TestSupport.waitFor(() -> "女".equals(MallServer.str(user, "gender")));
        TextView sex = (TextView) activity.findViewById(R.id.sex);
        TestSupport.waitFor(() -> "女".equals(sex.getText().toString()));
    }

    @Test
    public void promotionLinkOpensThePage() {
        // The link must open WebViewActivity with QRCODE as its info extra.
        ConstantValues.QRCODE = Urls.url + "Mobile/Qrcode.aspx?userId=1";
        activity.findViewById(R.id.qrcode_address).performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(ConstantValues.QRCODE, page.getStringExtra("info"));
    }
}
