package com.braritor.activity;

public class TicketOrderACtivity {
}
