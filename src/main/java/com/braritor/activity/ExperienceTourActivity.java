package com.braritor.activity;

/**
 * 全景体验: the page at "extra_url" (a spot's panorama link), shown as WebActivity shows a page.
 */
public class ExperienceTourActivity extends WebActivity {
}
