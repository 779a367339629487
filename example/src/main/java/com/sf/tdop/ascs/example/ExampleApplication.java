/*
 * Starts the example client: main records the cache-server host, and the JavaFX start method boots
 * the Spring-backed base, registers the @Listener beans with an event processor, shows a one-label
 * window that follows the connection state, then sends the after-initialize event carrying the
 * stage.
 */
package com.sf.tdop.ascs.example;

import com.sf.tdop.ascs.framework.spring.annotation.Listener;
import com.sf.tdop.ascs.framework.spring.context.ApplicationContextHolder;
import com.sf.tdop.ascs.framework.spring.context.listener.ApplicationEventProcessor;
import com.sf.tdop.ascs.framework.spring.context.listener.event.AfterInitializeApplicationEvent;
import com.sf.tdop.ascs.framework.spring.javafx.AbstractJavaFxApplicationSupport;
import com.sf.tdop.ascs.framework.spring.redis.RedisTemplateConnection;
import com.sf.tdop.ascs.framework.support.Session;
import com.sf.tdop.ascs.framework.support.config.SettingKey;

import javafx.application.Platform;
import javafx.scene.Scene;
import javafx.scene.control.Label;
import javafx.scene.layout.StackPane;
import javafx.stage.Stage;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.ApplicationListener;

/**
 * Example client: a window that shows whether the cache server is connected
 */
@SpringBootApplication(scanBasePackages = "com.sf.tdop.ascs")
public class ExampleApplication extends AbstractJavaFxApplicationSupport {

    @Autowired
    private RedisTemplateConnection redisTemplateConnection;

    public static void main(String[] args) {
        // Uses the first argument, or localhost when none is given, and puts it in the session
        // before launch so the connection can read it.
        Session.put(SettingKey.CACHE_SERVER_HOST, args.length > 0 ? args[0] : "localhost");
        launch(ExampleApplication.class, args);
    }

    @Override
    public void start(Stage primaryStage) throws Exception {
        // Must run first, because the autowired connection and the context lookup below depend on
        // it.
        super.start(primaryStage);
        ApplicationEventProcessor processor = new ApplicationEventProcessor();
        // A @Listener bean that does not implement ApplicationListener fails here with a
        // ClassCastException.
        ApplicationContextHolder.getApplicationContext().getBeansWithAnnotation(Listener.class).values()
            .forEach(listener -> processor.register((ApplicationListener<?>) listener));

        Label label = new Label();
        // Notifications may arrive off the JavaFX thread, so the label update is posted with
        // Platform.runLater.
        redisTemplateConnection.addObserver((o, connected) -> Platform.runLater(() -> showConnected(label, (Boolean) connected)));
        // Shows the current state once, so the label is filled before any change is notified.
        showConnected(label, redisTemplateConnection.isConnected());
        primaryStage.setScene(new Scene(new StackPane(label), 360, 120));
        primaryStage.show();

        // Sent only after the window is shown, so listeners get a stage that is already on screen.
        AfterInitializeApplicationEvent event = new AfterInitializeApplicationEvent(this);
        event.setStage(primaryStage);
        processor.process(event);
    }

    private static void showConnected(Label label, boolean connected) {
        // For host localhost this reads "Cache server localhost: connected" or "not connected".
        label.setText("Cache server " + Session.get(SettingKey.CACHE_SERVER_HOST) + (connected ? ": connected" : ": not connected"));
    }

    @Override
    public void stop() throws Exception {
        super.stop();
        // Ends the JVM after JavaFX stops, even if other threads still run.
        System.exit(0);
    }
}
