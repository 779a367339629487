/*
 * An ApplicationEvent subclass with no fields of its own, so listeners receive only its source and
 * timestamp.
 */
package com.sf.tdop.ascs.framework.spring.context.listener.event;

import org.springframework.context.ApplicationEvent;

/**
 * Send before shutdown application event
 */
public class BeforeShutdownApplicationEvent extends ApplicationEvent {

    private static final long serialVersionUID = 1L;

    /**
     * EventObject rejects a null source, so a new Object is passed.
     */
    public BeforeShutdownApplicationEvent() {
        super(new Object());
    }

    public BeforeShutdownApplicationEvent(Object source) {
        super(source);
    }
}
