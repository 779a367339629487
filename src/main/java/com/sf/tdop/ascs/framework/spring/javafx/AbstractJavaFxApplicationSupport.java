/*
 * Bridges JavaFX start-up to Spring Boot. The static launch stores the command-line arguments and
 * hands off to JavaFX, whose start callback runs Spring with those arguments on the subclass's
 * class and then injects beans into this Application instance.
 */
package com.sf.tdop.ascs.framework.spring.javafx;

import javafx.application.Application;
import javafx.stage.Stage;

import org.springframework.boot.SpringApplication;
import org.springframework.context.ConfigurableApplicationContext;

/**
 * Abstract javafx application support for spring boot.
 */
public abstract class AbstractJavaFxApplicationSupport extends Application {

    /**
     * Static because JavaFX creates the Application instance itself, so launch cannot hand
     * arguments to it directly.
     */
    private static String[] args = new String[0];

    @Override
    public void start(Stage primaryStage) throws Exception {
        ConfigurableApplicationContext applicationContext = SpringApplication.run(getClass(), args == null ? new String[]{} : args);
        // Spring did not create this object, so autowiring it here is what fills the subclass's
        // injected fields.
        applicationContext.getAutowireCapableBeanFactory().autowireBean(this);
        applicationContext.registerShutdownHook();
    }

    @Override
    public void init() throws Exception {}

    @Override
    public void stop() throws Exception {
        super.stop();
    }

    public static void launch(Class<? extends Application> appClass, String... args) {
        // Null arguments keep the previous array, which is empty by default.
        if(args != null) {
            AbstractJavaFxApplicationSupport.args = args;
        }
        Application.launch(appClass, args);
    }
}
