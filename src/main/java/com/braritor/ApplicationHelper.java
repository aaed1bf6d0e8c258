package com.braritor;

import android.content.Context;
import android.content.res.Resources;

import com.braritor.bean.AttractionPhoto;
import com.braritor.bean.Question;
import com.braritor.common.DisplayOptions;
import com.braritor.util.Palyer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;

/**
 * State the older screens share while the app runs: the guide's audio player, the question
 * round that QuestionListActivity shows after QuestionDetailActivity, the login flag, the spot
 * (site) picked on the guide map, and the photos handed to the photo screen.
 */
public class ApplicationHelper {
    private static ApplicationHelper instance;

    private final Palyer palyer = new Palyer();
    private ArrayList<Question> questionlist;
    private boolean isLogin;
    private int siteid;
    private ArrayList<AttractionPhoto> photoargument;

    public static synchronized ApplicationHelper getInstance() {
        if (instance == null) {
            instance = new ApplicationHelper();
        }
        return instance;
    }

    public Palyer getPalyer() {
        return palyer;
    }

    public ArrayList<Question> getQuestionlist() {
        return questionlist;
    }

    public void setQuestionlist(ArrayList<Question> questionlist) {
        this.questionlist = questionlist;
    }

    public boolean isLogin() {
        return isLogin;
    }

    public void setisLogin(boolean isLogin) {
        this.isLogin = isLogin;
    }

    public int getSiteid() {
        return siteid;
    }

    public void setSiteid(int siteid) {
        this.siteid = siteid;
    }

    public ArrayList<AttractionPhoto> getPhotoargument() {
        return photoargument;
    }

    public void setPhotoargument(ArrayList<AttractionPhoto> photoargument) {
        this.photoargument = photoargument;
    }

    /** 列表图片的加载选项 */
    public DisplayImageOptions getListConfig(Context context) {
        return DisplayOptions.getDefault();
    }

    /** 屏幕宽度（像素） */
    public int getWindowWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    /** 屏幕高度（像素） */
    public int getWindowHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
