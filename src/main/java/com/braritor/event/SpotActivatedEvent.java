package com.braritor.event;

public class SpotActivatedEvent {
}
