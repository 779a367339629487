/*
 * An ApplicationEvent subclass with no fields of its own, so listeners get only its source and
 * timestamp.
 */
package com.sf.tdop.ascs.framework.spring.context.listener.event;

import org.springframework.context.ApplicationEvent;

/**
 * Send after switch schedule event
 */
public class AfterSwitchScheduleEvent extends ApplicationEvent {

    private static final long serialVersionUID = 1L;

    /**
     * EventObject rejects a null source, so a new Object is passed.
     */
    public AfterSwitchScheduleEvent() {
        super(new Object());
    }

    public AfterSwitchScheduleEvent(Object source) {
        super(source);
    }
}
