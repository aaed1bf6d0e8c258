package com.braritor.activity;

/**
 * 我来添加: the add-a-place steps of ScenicSpotsPlayActivity, which its callers (the must-play
 * grid's add row, the home page, the experience menu) open with the place's scenic_lat/scenic_lng.
 */
public class ScenicPlayActivity extends ScenicSpotsPlayActivity {
}
