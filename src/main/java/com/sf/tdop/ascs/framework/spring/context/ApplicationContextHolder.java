/*
 * Keeps the application context in a static field so code not created by Spring can reach it;
 * Spring calls the setter when it creates this bean, and until then the getter returns null.
 */
package com.sf.tdop.ascs.framework.spring.context;

import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.stereotype.Component;

/**
 * 名为applicationContext的Bean,
 * 为非Spring创建的代码保存ApplicationContext
 */
@Component("applicationContext")
public class ApplicationContextHolder implements ApplicationContextAware {

    private static volatile ApplicationContext applicationContext;

    @Override
    public void setApplicationContext(ApplicationContext applicationContext) {
        ApplicationContextHolder.applicationContext = applicationContext;
    }

    public static ApplicationContext getApplicationContext() {
        return applicationContext;
    }
}
