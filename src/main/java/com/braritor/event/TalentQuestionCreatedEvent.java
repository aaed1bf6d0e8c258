package com.braritor.event;

/**
 * Posted when a new arena question has been created.
 */
public class TalentQuestionCreatedEvent {
}
