package com.braritor.game.listener;

/**
 * Told when a phone call takes the audio and when it gives it back.
 */
public interface AudioListener {
    void audioPause();

    void audioResume();
}
