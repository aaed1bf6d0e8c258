package com.braritor.activity;

/** Edits the 亮点 text (at most 400 characters) as NovelPlayEditTitleActivity edits the title. */
public class NovelPlayHighlightsActivity extends NovelPlayEditTitleActivity {
    public NovelPlayHighlightsActivity() {
        super("请输入亮点", 400);
    }
}
