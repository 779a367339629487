/*
 * An ApplicationEvent subclass with no fields of its own, so listeners receiving it get only its
 * source and timestamp.
 */
package com.sf.tdop.ascs.framework.spring.context.listener.event;

import org.springframework.context.ApplicationEvent;

/**
 * Send before initialize application event
 */
public class BeforeInitializeApplicationEvent extends ApplicationEvent {

    private static final long serialVersionUID = 1L;

    /**
     * EventObject rejects a null source, so a new Object is passed.
     */
    public BeforeInitializeApplicationEvent() {
        super(new Object());
    }

    public BeforeInitializeApplicationEvent(Object source) {
        super(source);
    }
}
