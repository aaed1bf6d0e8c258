package com.braritor.bean;

public class ReviewDetail {
}
