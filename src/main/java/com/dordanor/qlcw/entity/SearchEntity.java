package com.dordanor.qlcw.entity;

import java.util.Date;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "BrowseSearchHistory", onCreated = "CREATE UNIQUE INDEX realative_unique2 ON BrowseSearchHistory(BROWSEHISTORYID, BROWSEHISTORYTIME)")

public class SearchEntity {
    @Column(name = "BROWSEHISTORYID", isId = true, autoGen = true, property = "NOT NULL")
    private int BrowseHistoryId;

    /**
     * Declared NOT NULL, so the time must be set, through the two-argument constructor or the
     * setter, before a row is saved.
     */
    @Column(name = "BROWSEHISTORYTIME", property = "NOT NULL")
    private Date BrowseHistoryTime;//浏览时间；
    @Column(name = "BROWSEHISTORYTITLE")
    private String BrowseHistoryTitle;
    private String content;

    /**
     * 必须定义一个无参数的构造方
     */
    public SearchEntity() {
    }

    public SearchEntity(String BrowseHistoryTitle, Date BrowseHistoryTime) {

        this.BrowseHistoryTitle = BrowseHistoryTitle;

        this.BrowseHistoryTime = BrowseHistoryTime;

    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        // Only BrowseHistoryTitle reaches the table, so the text is mirrored there before being
        // kept in content.
        setBrowseHistoryTitle(content);
        this.content = content;
    }

    public int getBrowseHistoryId() {
        return BrowseHistoryId;
    }

    public void setBrowseHistoryId(int browseHistoryId) {
        this.BrowseHistoryId = browseHistoryId;
    }

    public Date getBrowseHistoryTime() {
        return BrowseHistoryTime;
    }

    public void setBrowseHistoryTime(Date browseHistoryTime) {
        this.BrowseHistoryTime = browseHistoryTime;
    }

    public String getBrowseHistoryTitle() {
        return BrowseHistoryTitle;
    }

    public void setBrowseHistoryTitle(String browseHistoryTitle) {
        this.BrowseHistoryTitle = browseHistoryTitle;
    }

    @Override
    public String toString() {
        return "SearchEntity{" +
                "BrowseHistoryId='" + BrowseHistoryId + '\'' +
                ", BrowseHistoryTime=" + BrowseHistoryTime +
                ", BrowseHistoryTitle='" + BrowseHistoryTitle + '\'' +
                '}';
    }
}
