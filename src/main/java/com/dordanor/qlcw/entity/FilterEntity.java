/*
 * Represents one filter section with its option list, an open flag and the text of the current
 * choice, starting closed with 全部. Setting sectionId or sectionTitle also writes the parent type's
 * key or value, so code that reads only key and value sees the section.
 */
package com.dordanor.qlcw.entity;

import java.util.List;

public class FilterEntity extends KeyAndValueBean{

    /**
     * itemId : 0000a787-3ecb-4a7c-b803-123b57239294
     * itemTitle : 家居日用
     * sectionId : 010d926a-49df-4d76-a07a-05792b8fd834
     * sectionTitle : 42432
     */

    private List<FilterBean> items;
    private String sectionId;
    private String sectionTitle;

    private boolean isOpen=false;
    private String filter="全部";

    public List<FilterBean> getItems() {
        return items;
    }

    public void setItems(List<FilterBean> items) {
        // items stays null until set, unlike the defaulted fields.
        this.items = items;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public String getFilter() {
        return filter;
    }

    public void setFilter(String filter) {
        this.filter = filter;
    }

    public String getSectionId() {
        return sectionId;
    }

    public void setSectionId(String sectionId) {
        super.setKey(sectionId);
        this.sectionId = sectionId;
    }

    public String getSectionTitle() {
        return sectionTitle;
    }

    public void setSectionTitle(String sectionTitle) {
        super.setValue(sectionTitle);
        this.sectionTitle = sectionTitle;
    }



}
