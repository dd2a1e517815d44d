/*
 * Represents one selectable filter option whose id and title are mirrored into the key and value
 * of its parent type; PopTvAdapter shows the value and styles the row by the check flag.
 */
package com.dordanor.qlcw.entity;

public class FilterBean extends KeyAndValueBean{

    private String itemId;
    private String itemTitle;

    private Boolean isCheck=false;

    public Boolean getCheck() {
        return isCheck;
    }

    public void setCheck(Boolean check) {
        isCheck = check;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        super.setKey(itemId);
        this.itemId = itemId;
    }

    public String getItemTitle() {
        return itemTitle;
    }

    public void setItemTitle(String itemTitle) {
        super.setValue(itemTitle);
        this.itemTitle = itemTitle;
    }
}
