package com.prinetia.xzz.click.aop;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 注解配合aspectj使用，使用该注解，可防止连续点击事件
 */
@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface SingleClick {
    /**
     * 两次单击事件间隔,毫秒,默认1s
     */
    long delay() default 1000L;
    //在多个View点击的时候，如果设置间隔太长，会导致用户体验不好
    //该选项是在不同View点击时的间隔
    long delayViews() default 500L;
}
