package com.braritor;

import com.braritor.bean.Question;
import com.braritor.util.Palyer;

import java.util.ArrayList;

/**
 * State the older screens share while the app runs: the guide's audio player, the question
 * round that QuestionListActivity shows after QuestionDetailActivity, and the login flag.
 */
public class ApplicationHelper {
    private static ApplicationHelper instance;

    private final Palyer palyer = new Palyer();
    private ArrayList<Question> questionlist;
    private boolean isLogin;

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

    /** The screen's width in pixels. */
    public int getWindowWidth() {
        return ARoadTourismAppLike.getInstance().getApplication().getResources().getDisplayMetrics().widthPixels;
    }
}
