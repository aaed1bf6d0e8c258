package com.braritor.activity;

/** Edits the 注意事项 text (at most 400 characters) as NovelPlayEditTitleActivity edits the title. */
public class NovelPlayEditNeedAttentionActivity extends NovelPlayEditTitleActivity {
    public NovelPlayEditNeedAttentionActivity() {
        super("请输入注意事项", 400);
    }
}
