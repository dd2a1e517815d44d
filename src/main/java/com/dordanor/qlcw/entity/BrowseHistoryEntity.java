package com.dordanor.qlcw.entity;

import java.util.Date;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 浏览记录: 保存浏览的ID及浏览时间
 */
@Table(name = "BrowseGoodsHistory",
        onCreated = "CREATE UNIQUE INDEX realative_unique1 ON BrowseGoodsHistory(BROWSEHISTORYID, BROWSEHISTORYTIME)"
)
public class BrowseHistoryEntity {

    /**
     * id
     */
    @Column(name = "BROWSEHISTORYID", isId = true, autoGen = false, property = "NOT NULL")

    private String BrowseHistoryId;

    /**
     * 浏览时间
     */
    @Column(name = "BROWSEHISTORYTIME", property = "NOT NULL")
    private Date BrowseHistoryTime;

    /**
     * The no-argument constructor lets the database layer build instances reflectively when
     * reading rows.
     */
    public BrowseHistoryEntity() {
    }

    /**
     * Both values are needed before saving, since both columns are declared NOT NULL.
     */
    public BrowseHistoryEntity(String browseHistoryId, Date browseHistoryTime) {
        this.BrowseHistoryId = browseHistoryId;
        this.BrowseHistoryTime = browseHistoryTime;
    }

    public String getBrowseHistoryId() {
        return BrowseHistoryId;
    }

    public void setBrowseHistoryId(String browseHistoryId) {
        BrowseHistoryId = browseHistoryId;
    }

    public Date getBrowseHistoryTime() {
        return BrowseHistoryTime;
    }

    public void setBrowseHistoryTime(Date browseHistoryTime) {
        BrowseHistoryTime = browseHistoryTime;
    }

    @Override
    public String toString() {
        return "BrowseHistoryEntity{" +
                "BrowseHistoryId='" + BrowseHistoryId + '\'' +
                ", BrowseHistoryTime=" + BrowseHistoryTime +
                '}';
    }
}
