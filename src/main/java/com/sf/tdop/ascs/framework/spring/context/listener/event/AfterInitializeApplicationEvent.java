/*
 * An ApplicationEvent that can also carry a JavaFX Stage, supplied after construction through
 * setStage; getStage returns null until then.
 */
package com.sf.tdop.ascs.framework.spring.context.listener.event;

import javafx.stage.Stage;

import org.springframework.context.ApplicationEvent;

/**
 * Send after initialize application event
 */
public class AfterInitializeApplicationEvent extends ApplicationEvent {

    private static final long serialVersionUID = 1L;

    private Stage stage;

    /**
     * EventObject rejects a null source, so a new Object is passed.
     */
    public AfterInitializeApplicationEvent() {
        super(new Object());
    }

    public AfterInitializeApplicationEvent(Object source) {
        super(source);
    }

    public Stage getStage() {
        return stage;
    }

    public void setStage(Stage stage) {
        this.stage = stage;
    }
}
