/*
 * Maps one row of the BrowseRemindEntity table through xUtils annotations, storing an id and the
 * time it was recorded. Its unique index is named realative_unique, distinct from
 * BrowseHistoryEntity's realative_unique1, because SQLite index names must differ within one
 * database.
 */
package com.dordanor.qlcw.entity;

import java.util.Date;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 浏览提醒记录: 保存ID及浏览时间
 */
@Table(name = "BrowseRemindEntity",
        onCreated = "CREATE UNIQUE INDEX realative_unique ON BrowseRemindEntity(HISTORYID, HISTORYTIME)"
)
public class BrowseRemindEntity {



    /**
     * id
     */
    @Column(name = "HISTORYID", isId = true, autoGen = false, property = "NOT NULL")

    private String HistoryId;

    /**
     * 浏览时间
     */
    @Column(name = "HISTORYTIME", property = "NOT NULL")
    private Date HistoryTime;

    public BrowseRemindEntity() {
    }

    /**
     * Both arguments must be non-null before saving, as both columns are NOT NULL and the id is
     * never generated.
     */
    public BrowseRemindEntity(String HistoryId, Date HistoryTime) {
        this.HistoryId = HistoryId;
        this.HistoryTime = HistoryTime;
    }

    @Override
    public String toString() {
        return "BrowseRemindEntity{" +
                "HistoryId='" + HistoryId + '\'' +
                ", HistoryTime=" + HistoryTime +
                '}';
    }

    public String getHistoryId() {
        return HistoryId;
    }

    public void setHistoryId(String historyId) {
        HistoryId = historyId;
    }

    public Date getHistoryTime() {
        return HistoryTime;
    }

    public void setHistoryTime(Date historyTime) {
        HistoryTime = historyTime;
    }
}
