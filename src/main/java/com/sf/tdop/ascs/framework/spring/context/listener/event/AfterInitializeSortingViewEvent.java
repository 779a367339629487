/*
 * An ApplicationEvent subclass with no fields of its own, so listeners receive only its source and
 * timestamp.
 */
package com.sf.tdop.ascs.framework.spring.context.listener.event;

import org.springframework.context.ApplicationEvent;

/**
 * Send after initialize sorting view event
 */
public class AfterInitializeSortingViewEvent extends ApplicationEvent {

    private static final long serialVersionUID = 1L;

    /**
     * EventObject rejects a null source, so a new Object is passed.
     */
    public AfterInitializeSortingViewEvent() {
        super(new Object());
    }

    public AfterInitializeSortingViewEvent(Object source) {
        super(source);
    }
}
