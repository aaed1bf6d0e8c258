/*
 * Reads and writes Guide rows in a local xUtils database, filtering reads and bulk deletes by the
 * current account id. getInstance lazily creates one shared manager holding a single DbUtils
 * connection built from the application context. Every method catches database errors, prints the
 * stack trace and carries on, so a failure shows up only as a null list or as nothing having
 * changed.
 */
package com.braritor.manager;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;
import com.lidroid.xutils.exception.DbException;
import com.braritor.ARoadTourismAppLike;
import com.braritor.UserSession;
import com.braritor.bean.Guide;

import java.util.List;

public class GuideDbManager {
    private static GuideDbManager instance;
    DbUtils dbUtils; //数据库连接

    public static GuideDbManager getInstance() {
        if (instance == null) {
            instance = new GuideDbManager();
        }
        return instance;
    }

    /**
     * The constructor is public, so an instance made directly opens its own DbUtils apart from the
     * shared one.
     */
    public GuideDbManager() {
        if (dbUtils == null) {
            dbUtils = DbUtils.create(ARoadTourismAppLike.getInstance().getApplication());
        }
    }

    /**
     * 从数据库获取本地导览列表
     */
    public List<Guide> getDataListByDB(int type) {
        List<Guide> traveltrip;
        try {
            // Only rows of this account and type are returned, ordered by Status; any exception
            // yields null, which isHasData treats the same as an empty table.
            traveltrip = dbUtils.findAll(Selector.from(Guide.class).where("accId", "=", UserSession.getCurrentAccountId()).and("type", "=", type).orderBy("Status", true));
        } catch (Exception e) {
            traveltrip = null;
            e.printStackTrace();
        }
        return traveltrip;
    }


    /**
     * 保存或更新多数据到数据库
     */
    public void saveOrUpdateDataAll(List<Guide> guides) {
        try {
            dbUtils.saveOrUpdateAll(guides);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存或更新单数据到数据库
     */
    public void saveOrUpdateData(Guide guide) {
        try {
            dbUtils.saveOrUpdate(guide);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据id删除数据
     */
    public void deleteDataById(String id) {
        try {
            // Deletion by id goes straight to the primary key and is not limited to the current
            // account.
            dbUtils.deleteById(Guide.class, id);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除表中的所有在线数据(status!=0)
     */
    public void deleteOnLineDataByType(int type) {
        try {
            // Rows whose Status is 0 are kept, so only rows of this type and account with a
            // non-zero Status are removed.
            dbUtils.delete(Guide.class, WhereBuilder.b("type","=",type).and("Status", "!=", 0).and("accId", "=", UserSession.getCurrentAccountId()));
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断是否有数据
     */
    public boolean isHasData(int type){
        List<Guide> traveltrip =  getDataListByDB(type);
        // Both a failed query (null) and an empty result count as having no data.
        return traveltrip!=null&&traveltrip.size()>0;
    }
}
