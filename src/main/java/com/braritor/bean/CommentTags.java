/*
 * Holds only a tag name string, with a getter and a setter.
 */
package com.braritor.bean;

/**
 * 评论标签
 */
public class CommentTags {
    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
