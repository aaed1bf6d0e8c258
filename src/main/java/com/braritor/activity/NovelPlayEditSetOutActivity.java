package com.braritor.activity;

/** Edits the 出发与返回 text (at most 400 characters) as NovelPlayEditTitleActivity edits the title. */
public class NovelPlayEditSetOutActivity extends NovelPlayEditTitleActivity {
    public NovelPlayEditSetOutActivity() {
        super("请输入出发与返回", 400);
    }
}
