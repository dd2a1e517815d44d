/*
 * Receives results sent back by the WeChat open SDK. Each launch or new intent goes to
 * handleIntent, which calls onReq or onResp. A pay response is posted again on the default
 * EventBus as a MainSendEvent carrying the error code as text, and the activity finishes after any
 * response.
 */
package com.dordanor.qlcw.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.dordanor.manystores.entity.MainSendEvent;
import cn.dordanor.manystores.utils.Consts;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import de.greenrobot.event.EventBus;

/**
 * WeChat hands its pay answer here; it goes on to the pay screen (SelectPayActivity) as a MainSendEvent.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, Consts.APP_ID);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent current for the reused instance.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Other response types are not posted, but they still finish the activity.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            EventBus.getDefault().post(new MainSendEvent(String.valueOf(resp.errCode)));
        }
        finish();
    }
}
