package com.braritor.event;

public class LoginEvent {
}
