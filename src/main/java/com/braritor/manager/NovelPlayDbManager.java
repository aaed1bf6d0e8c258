/*
 * Reads and writes NovelPlay rows in a local xUtils database, filtering reads and bulk deletes by
 * the current account id. getInstance lazily creates one shared manager holding a single DbUtils
 * connection built from the application context. Every method catches database errors, prints the
 * stack trace and continues, so failures appear only as a null list or as no change.
 */
package com.braritor.manager;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;
import com.braritor.ARoadTourismAppLike;
import com.braritor.UserSession;
import com.braritor.bean.NovelPlay;

import java.util.List;

public class NovelPlayDbManager {
    private static NovelPlayDbManager instance;
    DbUtils dbUtils; //数据库连接

    public static NovelPlayDbManager getInstance() {
        if (instance == null) {
            instance = new NovelPlayDbManager();
        }
        return instance;
    }

    /**
     * The constructor is public, so an instance made directly opens its own DbUtils apart from the
     * shared one.
     */
    public NovelPlayDbManager() {
        if (dbUtils == null) {
            dbUtils = DbUtils.create(ARoadTourismAppLike.getInstance().getApplication());
        }
    }

    /**
     * 从数据库获取本地小说列表
     */
    public List<NovelPlay> getNovelPlayListByDB() {
        List<NovelPlay> traveltrip;
        try {
            // Returns only this account's rows ordered by Status; any exception gives null instead
            // of a list.
            traveltrip = dbUtils.findAll(Selector.from(NovelPlay.class).where("accId", "=", UserSession.getCurrentAccountId())
                    .orderBy("Status", true));
        } catch (Exception e) {
            traveltrip = null;
            e.printStackTrace();
        }
        return traveltrip;
    }


    /**
     * 保存或更新多数据到数据库
     */
    public void saveOrUpdateNovelPlayAll(List<NovelPlay> novelPlays) {
        try {
            // Rows are saved or updated as the library decides per row, and errors abandon the
            // call without being reported to the caller.
            dbUtils.saveOrUpdateAll(novelPlays);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存或更新单数据到数据库
     */
    public void saveOrUpdateNovelPlay(NovelPlay novelPlay) {
        try {
            dbUtils.saveOrUpdate(novelPlay);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据id删除数据
     */
    public void deleteNovelPlayById(String id) {
        try {
            // Deletion by id goes straight to the primary key and is not limited to the current
            // account.
            dbUtils.deleteById(NovelPlay.class, id);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除表中的所有在线数据
     */
    public void deleteOnLineNovelPlay() {
        try {
            // Rows whose Status is 0 survive, so only this account's rows with a non-zero Status
            // are deleted.
            dbUtils.delete(NovelPlay.class, WhereBuilder.b("Status", "!=", 0).and("accId", "=", UserSession.getCurrentAccountId()));
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断是否有数据
     */
    public boolean isHasData(){
        List<NovelPlay> traveltrip =  getNovelPlayListByDB();
        // A failed query (null) and an empty list both report no data.
        return traveltrip!=null&&traveltrip.size()>0;
    }
}
