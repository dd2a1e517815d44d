/*
 * Reuses the address list and add flow, but tapping a row neither returns a result nor finishes.
 */
package cn.dordanor.manystores.activity;

import cn.dordanor.manystores.entity.Addresses;

/**
 * 地址管理（个人资料里打开）：和选择地址一样列出、新增，只是点一行不返回。
 */
public class AddressManagerActivity extends AddressActivity {

    @Override
    protected void onPick(Addresses address) {
    }
}
