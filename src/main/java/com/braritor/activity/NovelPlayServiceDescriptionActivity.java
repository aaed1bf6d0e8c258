package com.braritor.activity;

/**
 * The service description of a novel play: the guide services' screen, whose answer a novel play
 * reads as its ServiceInstruction (a novel play has no area served).
 */
public class NovelPlayServiceDescriptionActivity extends GuideServiceDescriptionActivity {
}
