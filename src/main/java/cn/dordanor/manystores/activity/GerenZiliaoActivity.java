/*
 * Shows and edits the logged-in user's profile (avatar, nickname and gender) and links to a
 * QR-code web page and to address management. onCreate binds the layout and fills it from
 * ToolApplication.getLoginUser(). Taps open a gender dialog, a nickname screen (request code 4) or
 * an avatar source dialog. The avatar path chains activity results: a camera result (97 or 98) or
 * a gallery result (99) leads to a crop request (100), whose bitmap is JPEG-compressed,
 * Base64-encoded and kept in imagedate. Every edit ends in submitProfile, which posts the saved
 * image, nickname and gender together and, on success, refreshes one view and stores the returned
 * User.
 */
package cn.dordanor.manystores.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.dordanor.manystores.entity.User;
import cn.dordanor.manystores.utils.AlertDialogUtil;
import cn.dordanor.manystores.utils.CircularImage;
import cn.dordanor.manystores.utils.Consts;
import cn.dordanor.manystores.utils.GsonUtils;
import cn.dordanor.manystores.utils.ToastUtil;

import com.dordanor.fenxiao.activity.WebViewActivity;
import com.dordanor.fenxiao.utils.ConstantValues;
import com.dordanor.qlcw.R;
import com.dordanor.qlcw.app.ToolApplication;
import com.dordanor.qlcw.utils.EncryptUtils;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnClickListener so that init() can register the activity itself on each tappable row.
 */
@SuppressLint({"InflateParams", "ShowToast", "ResourceAsColor"})
public class GerenZiliaoActivity extends Activity implements OnClickListener {

    /**
     * 返回的图标
     */
    @Bind(R.id.back)
    ImageView back;
    /**
     * 标题
     */
    @Bind(R.id.title)
    TextView title;
    /**
     * 整个头布局
     */
    @Bind(R.id.top)
    RelativeLayout top;
    /**
     * 背景图片
     */
    @Bind(R.id.image)
    ImageView image;
    /**
     * 会员头像
     */
    @Bind(R.id.touxiang)
    CircularImage touxiang;
    /**
     * 第一行（会员头像 ）
     */
    @Bind(R.id.huiyuantouxiang)
    RelativeLayout huiyuantouxiang;
    /**
     * 昵称名字
     */
    @Bind(R.id.name)
    TextView name;
    /**
     * 箭头
     */
    @Bind(R.id.imageone)
    ImageView imageone;
    /**
     * 第二行（昵称）
     */
    @Bind(R.id.changename)
    RelativeLayout changename;
    /**
     * 箭头
     */
    @Bind(R.id.imagetwo)
    ImageView imagetwo;
    /**
     * 性别
     */
    @Bind(R.id.sex)
    TextView sex;
    /**
     * 第三行（性别）
     */
    @Bind(R.id.changesex)
    RelativeLayout changesex;
    /**
     * 地址的返回图标
     */
    @Bind(R.id.iv_back)
    ImageView ivBack;
    /**
     * 二维码
     */
    @Bind(R.id.qrcode_address)
    RelativeLayout qrcodeAddress;
    /**
     * 箭头
     */
    @Bind(R.id.imagethree)
    ImageView imagethree;
    /**
     * 地址管理
     */
    @Bind(R.id.address)
    RelativeLayout address;
    // Its hide() is called when a submitProfile request ends. It is created in onCreate before
    // init, so it exists before any request can start.
    private AlertDialogUtil alertDialogUtil = null;
    // Created lazily on the first submitProfile call and reused for later requests.
    private HttpUtils http = null;
    // Set to 4 before the nickname screen is launched. onActivityResult reads its own parameter of
    // the same name, not this field.
    private int requestCode = 0;
    // sexstr, nicheng and imagedate keep the last chosen value for the activity's lifetime and
    // start empty. submitProfile sends all three on every request, so a gender change also resends
    // any nickname or avatar chosen earlier, and values never chosen go as empty strings.
    private String sexstr = "";//保存的性别
    private String nicheng = "";//保存的昵称
    private String imagedate = "";//保存传后台的图片

    // setContentView must come before ButterKnife.bind, which looks views up in the inflated
    // layout, and init relies on both having run.
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gerenziliao);
        ButterKnife.bind(this);
        alertDialogUtil = new AlertDialogUtil(GerenZiliaoActivity.this);
        init();
    }

    /*找控件和设立监听*/
    private void init() {
        back = (ImageView) findViewById(R.id.back);
        title = (TextView) findViewById(R.id.title);
        title.setText("个人资料");
        name = (TextView) findViewById(R.id.name);
        try {
            // The stored name is passed through URLDecoder as UTF-8 before display, so "a%20b" or
            // "a+b" shows as "a b". On an encoding error the label keeps its layout text.
            name.setText(URLDecoder.decode(ToolApplication.getLoginUser().getName(), "UTF-8"));
        } catch (UnsupportedEncodingException e2) {
            e2.printStackTrace();
        }
        sex = (TextView) findViewById(R.id.sex);
        // Gender is shown as stored, with no decoding, unlike the name.
        sex.setText(ToolApplication.getLoginUser().getGender());
        huiyuantouxiang = (RelativeLayout) findViewById(R.id.huiyuantouxiang);
        qrcodeAddress = (RelativeLayout) findViewById(R.id.qrcode_address);
        changename = (RelativeLayout) findViewById(R.id.changename);
        changesex = (RelativeLayout) findViewById(R.id.changesex);
        address = (RelativeLayout) findViewById(R.id.address);
        touxiang = (CircularImage) findViewById(R.id.touxiang);
        // A null or empty image path shows the bundled default avatar. Otherwise the path is
        // appended to Consts.img_url and loaded into touxiang by xUtils BitmapUtils.
        if (ToolApplication.getLoginUser().getImage() == null || "".equals(ToolApplication.getLoginUser().getImage())) {
            touxiang.setImageDrawable(ContextCompat.getDrawable(GerenZiliaoActivity.this, R.drawable.touxiang));
        } else {
            new BitmapUtils(GerenZiliaoActivity.this).display(touxiang, Consts.img_url + ToolApplication.getLoginUser().getImage());
        }
        //监听
        back.setOnClickListener(this);
        // These calls run after ButterKnife.bind, so they replace the debouncing listeners the
        // binder attached. Taps on these six views therefore reach onClick below.
        huiyuantouxiang.setOnClickListener(this);
        changename.setOnClickListener(this);
        changesex.setOnClickListener(this);
        qrcodeAddress.setOnClickListener(this);
        address.setOnClickListener(this);
    }

    // Dispatches taps by view id. Ids not listed here are ignored.
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.huiyuantouxiang://会员头像
                ShowPickDialog();
                break;
            case R.id.changename://昵称
                Intent intentn = new Intent(GerenZiliaoActivity.this, ChangNameActivity.class);
                // Code 4 is used so that the result arrives in the request-4 branch of
                // onActivityResult, where a returned nickname is submitted.
                requestCode = 4;
                startActivityForResult(intentn, requestCode);
                break;
            case R.id.changesex://性别
                // The dialog is shown before its window content is replaced with dialogView. The
                // buttons and radio buttons are then looked up in dialogView, so these are the
                // views the user sees and the listeners act on.
                final AlertDialog dlg = new AlertDialog.Builder(GerenZiliaoActivity.this).create();
                View dialogView = LayoutInflater.from(GerenZiliaoActivity.this).inflate(R.layout.dialog_xuanze, null);
                dlg.setView(getLayoutInflater().inflate(R.layout.dialog_xuanze, null));
                dlg.show();
                dlg.getWindow().setContentView(dialogView);
                TextView queding = (TextView) dialogView.findViewById(R.id.queding);
                TextView quxiao = (TextView) dialogView.findViewById(R.id.quxiao);
                TextView titleView = (TextView) dialogView.findViewById(R.id.title);
                final RadioButton nan = (RadioButton) dialogView.findViewById(R.id.nan);
                final RadioButton nv = (RadioButton) dialogView.findViewById(R.id.nv);
                //根据原来的性别先选中部分
                if ("男".equals(ToolApplication.getLoginUser().getGender())) {
                    nan.setChecked(true);
                } else if ("女".equals(ToolApplication.getLoginUser().getGender())) {
                    nv.setChecked(true);
                }
                quxiao.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dlg.dismiss();
                    }
                });
                queding.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dlg.dismiss();
                        // If the current gender matches neither "男" nor "女", both buttons start
                        // unchecked. Confirming then falls into the else branch and submits "女".
                        if (nan.isChecked()) {//选中男
                            sexstr = "男";
                        } else {//选中女
                            sexstr = "女";
                        }
                        submitProfile("xingbie");
                    }
                });
                break;
            case R.id.qrcode_address://二维码
                //我的二维码
                Intent qrcode = new Intent(GerenZiliaoActivity.this, WebViewActivity.class);
                // WebViewActivity receives a title under "name" and the target from
                // ConstantValues.QRCODE under "info".
                qrcode.putExtra("name", "推广链接");
                qrcode.putExtra("info", ConstantValues.QRCODE);
                startActivity(qrcode);
                break;
            case R.id.address://地址
                Intent intent1 = new Intent(GerenZiliaoActivity.this, AddressManagerActivity.class);
                startActivity(intent1);
                break;
        }
    }

    // Reuses the two-button dialog layout with relabelled buttons. queding becomes the gallery
    // choice (request 99) and quxiao the camera choice (request 97 or 98). Both results later feed
    // crop request 100.
    private void ShowPickDialog() {
        final AlertDialog dlg2 = new AlertDialog.Builder(GerenZiliaoActivity.this).create();
        View dialogView = LayoutInflater.from(GerenZiliaoActivity.this).inflate(R.layout.dialog_shanchu, null);
        dlg2.setView(getLayoutInflater().inflate(R.layout.dialog_shanchu, null));
        dlg2.show();
        dlg2.getWindow().setContentView(dialogView);
        TextView titleView = (TextView) dialogView.findViewById(R.id.title);
        titleView.setText("上传头像");
        TextView queding = (TextView) dialogView.findViewById(R.id.queding);
        queding.setText("相册");
        queding.setTextColor(ContextCompat.getColor(GerenZiliaoActivity.this, R.color.black));
        TextView quxiao = (TextView) dialogView.findViewById(R.id.quxiao);
        quxiao.setText("拍照");
        quxiao.setTextColor(ContextCompat.getColor(GerenZiliaoActivity.this, R.color.black));
        quxiao.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg2.dismiss();
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The camera writes to temp_photo.jpg in the external storage root only when
                // storage is mounted. Cases 97 and 98 read that same file back.
                if (hasSdcard()) {
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "temp_photo.jpg")));
                }

                // 取系统版本号的主版本部分
                String majorVersion = Build.VERSION.RELEASE.split("\\.")[0];
                // Takes the text before the first dot of the release string. For example, "4.4.2"
                // gives 4 and request 98, and "5.1" gives 5 and request 97. onActivityResult
                // handles both codes the same way.
                if (Integer.parseInt(majorVersion) >= 5) {
                    startActivityForResult(intent, 97);
                } else {
                    startActivityForResult(intent, 98);
                }
            }
        });
        queding.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dlg2.dismiss();
                Intent intent = new Intent(Intent.ACTION_PICK);
                // The picked item's data Uri is what case 99 checks for size and passes to crop.
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                startActivityForResult(intent, 99);
            }
        });
    }

    // Returns true only when external storage reports MEDIA_MOUNTED. Absent or read-only storage
    // returns false.
    private boolean hasSdcard() {
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return true; // 有存储卡
        } else {
            return false; // 没有存储卡
        }
    }

    // Asks a crop activity for a square 250x250 JPEG returned inline as the "data" extra, so case
    // 100 normally receives a Bitmap rather than a file. Cases 97 and 98 build the same extras
    // inline for camera results.
    private void crop(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);// 裁剪框比例
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 250);// 输出图片大小
        intent.putExtra("outputY", 250);
        intent.putExtra("outputFormat", "JPEG");
        intent.putExtra("noFaceDetection", true); // 去除人脸检测
        intent.putExtra("return-data", true);
        startActivityForResult(intent, 100);
    }

    // Handles three flows. Request 4 is checked before resultCode, so a nickname screen that
    // returns no data still resets the label from the login user. The switch runs only on
    // RESULT_OK and chains a camera or gallery result into crop, then the crop result into an
    // upload.
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 4) {
            if (data == null) {
                try {
                    name.setText(URLDecoder.decode(ToolApplication.getLoginUser().getName(), "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            } else {
                // Any returned Intent triggers a submit, and its "name" extra is kept in nicheng
                // for this request and later ones.
                nicheng = data.getStringExtra("name");
                //点击确定要执行的修改昵称方法
                submitProfile("nicheng");
            }
        }
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Crops the file the camera wrote to temp_photo.jpg, which is why storage is
                // checked again before the file is read.
                case 97:
                    if (hasSdcard()) {
                        File tempFile = new File(Environment.getExternalStorageDirectory(), "temp_photo.jpg");
                        Intent intent = new Intent("com.android.camera.action.CROP");
                        intent.setDataAndType(Uri.fromFile(tempFile), "image/*");
                        intent.putExtra("crop", "true");
                        intent.putExtra("aspectX", 1);// 裁剪框比例
                        intent.putExtra("aspectY", 1);
                        intent.putExtra("outputX", 250);// 输出图片大小
                        intent.putExtra("outputY", 250);
                        intent.putExtra("outputFormat", "JPEG");
                        intent.putExtra("noFaceDetection", true); // 去除人脸检测
                        intent.putExtra("return-data", true);
                        startActivityForResult(intent, 100);
                    } else {
                        Toast.makeText(GerenZiliaoActivity.this, "未找到存储卡，无法存储照片！", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 98:
                    if (hasSdcard()) {
                        File tempFile = new File(Environment.getExternalStorageDirectory(), "temp_photo.jpg");
                        Intent intent = new Intent("com.android.camera.action.CROP");
                        intent.setDataAndType(Uri.fromFile(tempFile), "image/*");
                        intent.putExtra("crop", "true");
                        intent.putExtra("aspectX", 1);// 裁剪框比例
                        intent.putExtra("aspectY", 1);
                        intent.putExtra("outputX", 250);// 输出图片大小
                        intent.putExtra("outputY", 250);
                        intent.putExtra("outputFormat", "JPEG");
                        intent.putExtra("noFaceDetection", true); // 去除人脸检测
                        intent.putExtra("return-data", true);
                        startActivityForResult(intent, 100);
                    } else {
                        Toast.makeText(GerenZiliaoActivity.this, "未找到存储卡，无法存储照片！", Toast.LENGTH_SHORT).show();
                    }
                    break;
                // Gallery pick: an oversized file is rejected before cropping, otherwise the Uri
                // goes to crop.
                case 99:
                    Uri uri = data.getData();
                    try {
                        // If no path can be resolved, new File(null) throws a NullPointerException
                        // that the catch swallows, and the image still goes to crop without a size
                        // check. A path to a missing file gives size 0 and also passes.
                        long size = getFileSize(new File(getRealFilePath(GerenZiliaoActivity.this, uri)));
                        // The byte count is divided by 1000 and compared with 2048. So 3,000,000
                        // bytes (3000) is rejected, while 2,048,999 bytes (2048) passes. The break
                        // inside the try leaves the switch, so crop is skipped.
                        if (size / 1000 > 2048) {
                            Toast.makeText(GerenZiliaoActivity.this, "图片太大了！", Toast.LENGTH_SHORT).show();
                            break;
                        }
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    crop(uri);
                    break;
                case 100:
                    // The cropped bitmap normally arrives in the "data" extra because crop() set
                    // return-data. If it is absent, the file path is read from the MediaStore DATA
                    // column of the returned Uri and the file is decoded from disk.
                    Bitmap photo = data.getParcelableExtra("data");
                    if (photo != null) {
                        // imagedate holds this Base64 text until another avatar replaces it.
                        // submitProfile("tupian") then sends it along with the saved name and
                        // gender.
                        imagedate = Bitmap2StrByBase64(photo);
                    } else {
                        Uri uri2 = data.getData();
                        ContentResolver resolver = getContentResolver();
                        String[] proj = {MediaStore.Images.Media.DATA};
                        String res = null;
                        Cursor cursor = resolver.query(uri2, proj, null, null, null);
                        if (cursor.moveToFirst()) {
                            int column_index = cursor
                                    .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                            res = cursor.getString(column_index);
                        }
                        cursor.close();
                        Bitmap bitmap = BitmapFactory.decodeFile(res);
                        imagedate = Bitmap2StrByBase64(bitmap);
                    }
                    //点击确定要执行的修改图片方法
                    submitProfile("tupian");
                    break;
                default:
                    break;
            }
        }
    }

    // Resolves a Uri to a file-system path. Uris with no scheme or a file scheme return their
    // path. Content Uris return the DATA column of the first row when that column exists. Any
    // other scheme, a null cursor or an empty result gives null, as does a null Uri.
    public static String getRealFilePath(final Context context, final Uri uri) {
        if (null == uri) {
            return null;
        }
        final String scheme = uri.getScheme();
        String data = null;
        if (scheme == null) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            // Only the image DATA column is requested, so the lookup fits MediaStore image Uris
            // such as those the gallery pick returns.
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        }
        return data;
    }

    // For an existing file, returns the byte count that FileInputStream.available() reports. For a
    // missing file, it creates an empty file, logs an error and returns 0. Exceptions from opening
    // or creating the file go to the caller.
    private static long getFileSize(File f) throws Exception {
        long size = 0;
        if (f.exists()) {
            FileInputStream fis = null;
            fis = new FileInputStream(f);
            size = fis.available();
            fis.close();
        } else {
            f.createNewFile();
            Log.e("获取文件大小", "文件不存在!");
        }
        return size;
    }

    //1.提交图片、名字、性别、id
    public void submitProfile(final String biaozhi) {
        if (http == null) {
            http = new HttpUtils();
        }
        // All five parameters are sent every time, whichever edit triggered the call. biaozhi only
        // decides which view is refreshed on success.
        RequestParams p = new RequestParams();
        p.addBodyParameter("userId", ToolApplication.getLoginUser().getId());
        p.addBodyParameter("image", imagedate);
        p.addBodyParameter("name", nicheng);
        p.addBodyParameter("gender", sexstr);
        // requestCheck is the login user id concatenated with ToolApplication.salt, passed to
        // EncryptUtils.encryptMD5ToString and lowercased.
        p.addBodyParameter("requestCheck", EncryptUtils.encryptMD5ToString(ToolApplication.getLoginUserId() + ToolApplication.salt).toLowerCase());
        // Both callbacks first call alertDialogUtil.hide(). A failure only shows the R.string.http
        // toast and leaves the saved fields and views unchanged.
        http.send(HttpRequest.HttpMethod.POST, Consts.Xiugai_url, p, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException arg0, String arg1) {
                alertDialogUtil.hide();
                ToastUtil.show(GerenZiliaoActivity.this, R.string.http);
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                alertDialogUtil.hide();
                try {
                    JSONObject json = new JSONObject(responseInfo.result);
                    String success = json.optString("result");
                    String message = json.optString("message");
                    // A request succeeds only when "result" equals "success". The "info" object is
                    // then parsed into a User, whose values update the view named by biaozhi
                    // ("tupian", "xingbie" or "nicheng"), and that User is passed to
                    // ToolApplication.setUser. Any other result shows the server's message, and
                    // malformed JSON is only logged.
                    if ("success".equals(success)) {
                        User user = GsonUtils.JsonToBean(json.optString("info"), User.class);
                        if ("tupian".equals(biaozhi)) {
                            new BitmapUtils(GerenZiliaoActivity.this).display(touxiang, Consts.img_url + user.getImage());
                        } else if ("xingbie".equals(biaozhi)) {
                            sex.setText(user.getGender());
                        } else if ("nicheng".equals(biaozhi)) {
                            try {
                                name.setText(URLDecoder.decode(user.getName(), "UTF-8"));
                            } catch (UnsupportedEncodingException e1) {
                                e1.printStackTrace();
                            }
                        }
                        //设置用户信息
                        ToolApplication.setUser(user);
                    } else {
                        ToastUtil.show(GerenZiliaoActivity.this, message);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });


    }

    /**
     * 将bitmap转换成base64字符串
     *
     * @param bit
     * @return base64 字符串
     */

    public String Bitmap2StrByBase64(Bitmap bit) {
        // Compresses to JPEG at quality 50. Base64.DEFAULT inserts line breaks into the encoded
        // text that goes into the request.
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bit.compress(Bitmap.CompressFormat.JPEG, 50, bos);
        byte[] bytes = bos.toByteArray();

        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }


    // The binder attaches this handler to these six ids. Its branches match onClick, except that
    // the address branch also shows a short toast before opening AddressManagerActivity.
    @OnClick({R.id.back, R.id.huiyuantouxiang, R.id.changename, R.id.changesex, R.id.qrcode_address, R.id.address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.huiyuantouxiang://会员头像
                ShowPickDialog();
                break;
            case R.id.changename://昵称
                Intent intentn = new Intent(GerenZiliaoActivity.this, ChangNameActivity.class);
                requestCode = 4;
                // Uses the same request code as onClick, so the result goes through the request-4
                // branch of onActivityResult.
                startActivityForResult(intentn, requestCode);
                break;
            case R.id.changesex:
                final AlertDialog dlg = new AlertDialog.Builder(GerenZiliaoActivity.this).create();
                View dialogView = LayoutInflater.from(GerenZiliaoActivity.this).inflate(R.layout.dialog_xuanze, null);
                dlg.setView(getLayoutInflater().inflate(R.layout.dialog_xuanze, null));
                dlg.show();
                dlg.getWindow().setContentView(dialogView);
                TextView queding = (TextView) dialogView.findViewById(R.id.queding);
                TextView quxiao = (TextView) dialogView.findViewById(R.id.quxiao);
                TextView titleView = (TextView) dialogView.findViewById(R.id.title);
                final RadioButton nan = (RadioButton) dialogView.findViewById(R.id.nan);
                final RadioButton nv = (RadioButton) dialogView.findViewById(R.id.nv);
                //根据原来的性别先选中部分
                if ("男".equals(ToolApplication.getLoginUser().getGender())) {
                    nan.setChecked(true);
                } else if ("女".equals(ToolApplication.getLoginUser().getGender())) {
                    nv.setChecked(true);
                }
                quxiao.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dlg.dismiss();
                    }
                });
                queding.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dlg.dismiss();
                        if (nan.isChecked()) {//选中男
                            sexstr = "男";
                        } else {//选中女
                            sexstr = "女";
                        }
                        submitProfile("xingbie");
                    }
                });
                break;
            case R.id.qrcode_address:
                //我的二维码
                Intent qrcode = new Intent(GerenZiliaoActivity.this, WebViewActivity.class);
                qrcode.putExtra("name", "推广链接");
                qrcode.putExtra("info", ConstantValues.QRCODE);
                startActivity(qrcode);
                break;
            case R.id.address:
                Toast.makeText(GerenZiliaoActivity.this, "啊哈哈", Toast.LENGTH_SHORT).show();
                //地址
                Intent intent1 = new Intent(GerenZiliaoActivity.this, AddressManagerActivity.class);
                startActivity(intent1);
                break;
        }
    }
}
