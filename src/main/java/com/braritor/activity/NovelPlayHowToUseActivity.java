package com.braritor.activity;

/** Edits the 使用方法 text (at most 400 characters) as NovelPlayEditTitleActivity edits the title. */
public class NovelPlayHowToUseActivity extends NovelPlayEditTitleActivity {
    public NovelPlayHowToUseActivity() {
        super("请输入使用方法", 400);
    }
}
