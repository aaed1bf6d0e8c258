package com.braritor.event;

/**
 * 达人擂台: posted on EventBus; it carries nothing.
 */
public class CreateQuestionSuccessEvent {
}
