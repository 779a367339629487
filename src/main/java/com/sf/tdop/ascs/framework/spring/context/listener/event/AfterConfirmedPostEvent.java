/*
 * An ApplicationEvent subclass with no fields of its own, so listeners get only its source and
 * timestamp.
 */
package com.sf.tdop.ascs.framework.spring.context.listener.event;

import org.springframework.context.ApplicationEvent;

/**
 * Send after posts confirmed event
 */
public class AfterConfirmedPostEvent extends ApplicationEvent {

    private static final long serialVersionUID = 1L;

    /**
     * EventObject rejects a null source, so a new Object is passed.
     */
    public AfterConfirmedPostEvent() {
        super(new Object());
    }

    public AfterConfirmedPostEvent(Object source) {
        super(source);
    }
}
