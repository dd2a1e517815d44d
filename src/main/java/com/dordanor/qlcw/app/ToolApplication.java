/*
 * Sets up process-wide services when the app starts and keeps the logged-in user and shared
 * catalogue lists in static fields for the rest of the app. onCreate initializes the injection,
 * push, utility and xUtils3 libraries and then opens the local database. initimageloader then
 * configures image loading, tries an automatic login from saved credentials and configures
 * BitmapUtils. The login runs asynchronously, so user stays null until a success response arrives;
 * the static getters and checkUserLogin read that state from anywhere.
 */
package com.dordanor.qlcw.app;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;

import cn.dordanor.manystores.entity.Brandutil;
import cn.dordanor.manystores.entity.Shuju;
import cn.dordanor.manystores.entity.Typeutil;
import cn.dordanor.manystores.entity.Typeutilentity;
import cn.dordanor.manystores.entity.User;
import cn.dordanor.manystores.utils.Consts;
import cn.dordanor.manystores.utils.GsonUtils;
import cn.dordanor.manystores.utils.PreferencesService;
import cn.dordanor.manystores.utils.ToastUtil;
import cn.jpush.android.api.JPushInterface;

import com.android.pc.ioc.app.Ioc;
import com.blankj.utilcode.util.Utils;
import com.dordanor.qlcw.R;
import com.dordanor.qlcw.utils.EncryptUtils;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.DbManager;
import org.xutils.db.table.TableEntity;
import org.xutils.x;

public class ToolApplication extends Application {
    /**
     * Shared database handle, set by initDb during onCreate and null before that.
     */
    public static DbManager db;
    /**
     * Created lazily just before the login request.
     */
    private HttpUtils http;

    @Override
    @SuppressLint("RestrictedApi")
    public void onCreate() {
        // Runs before super.onCreate and before every other initializer.
        Ioc.getIoc().init(this);
        super.onCreate();
        JPushInterface.init(this);
        Utils.init(this);
        //XUtils3
        x.Ext.init(this);
        // Must follow x.Ext.init, because x.getDb relies on xUtils3 having been initialized.
        initDb();
        //初始化imageloader
        initimageloader();
    }

    /**
     * 初始化数据库
     */
    protected void initDb() {
        // Version 1 with empty create and upgrade listeners. Bumping the version would run the
        // empty onUpgrade and leave the existing tables as they are.
        DbManager.DaoConfig daoConfig = new DbManager.DaoConfig()
                .setDbName("xutils3_db") // 创建数据库的名称
                .setDbVersion(1) // 数据库版本号
                .setAllowTransaction(true) // 是否开启事务
                .setTableCreateListener(new DbManager.TableCreateListener() {
                    @Override
                    public void onTableCreated(DbManager db, TableEntity<?> table) {
                    }
                })
                .setDbUpgradeListener(new DbManager.DbUpgradeListener() {
                    @Override
                    public void onUpgrade(DbManager db, int oldVersion, int newVersion) {
                    }
                });
        // The static field makes the manager reachable from any class after startup.
        db = x.getDb(daoConfig);
    }

    private PreferencesService preferencesService;
    /**
     * Logged-in user. null means nobody is logged in or the automatic login has not finished.
     */
    private static User user;
    /**
     * These lists start empty rather than null, while brandutil and typeutilentity start null.
     */
    private static List<Shuju> shujulist = new ArrayList<>();
    private static List<Typeutil> fenleilist = new ArrayList<>();
    private static Brandutil brandutil;
    private static Typeutilentity typeutilentity;
    /**
     * Appended after name and pass before hashing the requestCheck value.
     */
    public static String salt = "YOUR_REQUEST_SALT";
    private void initimageloader() {
        // One placeholder drawable serves for empty URIs, loading and failure; the repeated
        // builder calls set the same value again.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.empty_photo) // resource
                        // or
                        // drawable
                .showImageOnLoading(R.drawable.empty_photo)
                .showImageForEmptyUri(R.drawable.empty_photo)
                // resource or drawable
                .showImageOnFail(R.drawable.empty_photo)
                // resource
                // or
                // drawable
                .showImageOnFail(R.drawable.empty_photo)
                .cacheInMemory(true)
                // 加载图片时会在内存中加载缓存
                .cacheOnDisc(true) // 加载图片时会在磁盘中加载缓存
                .build();

        // Disk cache capped at 20 * 1024 * 1024 = 20971520 bytes and 100 files.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                getApplicationContext()).defaultDisplayImageOptions(options)
                .discCacheSize(20 * 1024 * 1024).discCacheFileCount(100)
                .build();
        ImageLoader.getInstance().init(config);

        //用用户得name pass登录
        preferencesService = new PreferencesService(getApplicationContext());

        String name = preferencesService.getname();
        String pass = preferencesService.getpass();

        // Login is tried only when both saved values are non-null and non-empty. "".equals is
        // null-safe, so a null name reaches the null check without throwing.
        if (!"".equals(name) && !"".equals(pass) && name != null && pass != null) {

            if (http == null) {
                http = new HttpUtils();
            }
            //用用户得name pass登录
            RequestParams p = new RequestParams();
            p.addBodyParameter("token", JPushInterface.getRegistrationID(this));
            p.addBodyParameter("deviceType", "1");
            p.addBodyParameter("password", pass);
            p.addBodyParameter("mobile", name);
            // requestCheck is the lowercase MD5 hex of mobile, password and salt joined in that
            // order; e.g. name 138 and pass abc hash "138abc" followed by salt.
            p.addBodyParameter("requestCheck", EncryptUtils.encryptMD5ToString(name + pass + salt).toLowerCase());
            // The request is asynchronous, so onCreate goes on to configBitmapUtils without
            // waiting for the reply.
            http.send(HttpRequest.HttpMethod.POST,
                    Consts.Login_url, p, new RequestCallBack<String>() {

                        // A network failure only shows a toast; user keeps its current value,
                        // which is null at startup.
                        @Override
                        public void onFailure(HttpException arg0, String arg1) {
                            // 登录失败
                            ToastUtil.show(getApplicationContext(),
                                    R.string.http);
                        }

                        @Override
                        public void onSuccess(ResponseInfo<String> responseInfo) {
                            JSONObject json = null;
                            try {
                                json = new JSONObject(responseInfo.result);
                                String success = json.optString("result");
                                // Only a result field equal to "success" logs the user in; any
                                // other value clears user.
                                if ("success".equals(success)) {
                                    User user = GsonUtils.JsonToBean(
                                            json.optString("info"), User.class);
                                    setUser(user);
                                    // Writes the same credentials back after a successful login.
                                    preferencesService.savename(name, pass);

                                } else {
                                    setUser(null);
                                }
                            } catch (JSONException e) {
                                // Malformed JSON is only printed and leaves user unchanged.
                                e.printStackTrace();
                            }
                        }
                    });
        } else {
            // No saved credentials means starting logged out.
            setUser(null);
        }


        // Runs after the login request is queued, whatever its outcome.
        configBitmapUtils(this);


    }

    /**
     * The list getters return the stored lists themselves, so every caller shares one instance.
     */
    public static List<Typeutil> getFenleilist() {
        return fenleilist;
    }

    public static void setFenleilist(List<Typeutil> fenleilist) {
        ToolApplication.fenleilist = fenleilist;
    }


    public static List<Shuju> getShujulist() {
        return shujulist;
    }

    public static void setShujulist(List<Shuju> shujulist) {
        ToolApplication.shujulist = shujulist;
    }


    public static Brandutil getBrandutil() {
        return brandutil;
    }

    public static void setBrandutil(Brandutil brandutil) {
        ToolApplication.brandutil = brandutil;
    }

    public static Typeutilentity getTypeutilentity() {
        return typeutilentity;
    }

    public static void setTypeutilentity(Typeutilentity typeutilentity) {
        ToolApplication.typeutilentity = typeutilentity;
    }

    /**
     * Shared bitmap loader, set by configBitmapUtils during startup.
     */
    public static BitmapUtils bitmapUtils;


    private void configBitmapUtils(Context context) {
        bitmapUtils = new BitmapUtils(context);
        // Shows scaled bitmaps rather than originals by default and loads with a pool of 10
        // threads.
        bitmapUtils.configDefaultShowOriginal(false);
        bitmapUtils.configThreadPoolSize(10);

    }

    /**
     * 用户是否登录了
     *
     * @return
     */
    public static boolean checkUserLogin() {
        // True when user exists and its id is not the empty string. A null id also counts as
        // logged in, because "".equals(null) is false.
        return user != null && !"".equals(user.getId()) ? true : false;
    }

    public static String getLoginUserId() {
        // Gives the empty string, not null, when no user is set.
        return user == null ? "" : user.getId();
    }

    public static User getLoginUser() {
        return user;
    }

    /**
     * Passing null logs out, because checkUserLogin then returns false.
     */
    public static void setUser(User user) {
        ToolApplication.user = user;
    }
}
