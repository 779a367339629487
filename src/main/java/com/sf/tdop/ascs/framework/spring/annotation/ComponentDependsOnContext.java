package com.sf.tdop.ascs.framework.spring.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.context.annotation.DependsOn;
import org.springframework.stereotype.Component;

/**
 * 希望Bean是在applicationContext
 * Bean之后初始化
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
@Inherited
@Component
@DependsOn("applicationContext")
public @interface ComponentDependsOnContext {
}
