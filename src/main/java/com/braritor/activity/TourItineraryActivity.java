package com.braritor.activity;

/** Edits the 行程介绍 text (at most 400 characters) as NovelPlayEditTitleActivity edits the title. */
public class TourItineraryActivity extends NovelPlayEditTitleActivity {
    public TourItineraryActivity() {
        super("请输入行程介绍", 400);
    }
}
