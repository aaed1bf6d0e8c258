/*
 * Runtime-retained parameter annotation with a required string value, visible to reflection at
 * call time.
 */
package com.priralor.okrest.http;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 标识密码字段
 *
 */
@Target(ElementType.PARAMETER)
@Retention(RetentionPolicy.RUNTIME)
public @interface Password {
    String value();
}
