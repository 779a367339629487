/*
 * An ApplicationEvent subclass with no fields of its own, so listeners receive only its source and
 * timestamp.
 */
package com.sf.tdop.ascs.framework.spring.context.listener.event;

import org.springframework.context.ApplicationEvent;

/**
 * Send after initialize client layer view event
 */
public class AfterInitializeClientViewEvent extends ApplicationEvent {

    private static final long serialVersionUID = 1L;

    /**
     * EventObject rejects a null source, so a new Object is passed.
     */
    public AfterInitializeClientViewEvent() {
        super(new Object());
    }

    public AfterInitializeClientViewEvent(Object source) {
        super(source);
    }
}
