/*
 * Holds one public field, the audio URL, with no accessors or checks.
 */
package com.braritor.bean;

/**
 * 音乐攻略。
 */
public class MusicStrategy {

      public String AudioUrl;
}
