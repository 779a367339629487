/*
 * Checks that launching a subclass of the JavaFX support class builds the Spring context and
 * autowires the application before its start body continues, with the launch arguments passed
 * through.
 */
package com.sf.tdop.ascs.framework.spring.javafx;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import javafx.application.Platform;
import javafx.stage.Stage;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.ApplicationArguments;

/**
 * Launches a JavaFX application on Spring Boot; JavaFX starts once per JVM
 */
class AbstractJavaFxApplicationSupportTest {

    private static boolean started;

    public static class TestApplication extends AbstractJavaFxApplicationSupport {

        @Autowired
        private ApplicationArguments arguments;

        @Override
        public void start(Stage primaryStage) throws Exception {
            super.start(primaryStage);
            assertEquals(List.of("--mode=test"), List.of(arguments.getSourceArgs()));
            started = true;
            // Ends the JavaFX application so that launch returns and the test can check the flag.
            Platform.exit();
        }
    }

    @Test
    void launchesSpringContextAndAutowiresApplication() {
        AbstractJavaFxApplicationSupport.launch(TestApplication.class, "--mode=test");
        assertTrue(started);
    }
}
