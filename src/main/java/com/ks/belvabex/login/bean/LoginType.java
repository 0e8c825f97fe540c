/*
 * Source-retained marker for int fields and parameters that hold a login type, meant to take only
 * the three constants below.
 */
package com.ks.belvabex.login.bean;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.PARAMETER, ElementType.FIELD})
@Retention(RetentionPolicy.SOURCE)
public @interface LoginType {
    int mobile = 2;
    int wechat = 3;
    int huawei = 4;
}
