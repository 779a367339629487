/*
 * An ApplicationEvent carrying a transit depot number string, given either through the String
 * constructor or the setter; it is null otherwise.
 */
package com.sf.tdop.ascs.framework.spring.context.listener.event;

import org.springframework.context.ApplicationEvent;

/**
 * Send after initialize post layer view event
 */
public class AfterInitializePostViewEvent extends ApplicationEvent {

    private static final long serialVersionUID = 1L;

    private String transitDepotNo;

    public AfterInitializePostViewEvent() {
        super(new Object());
    }

    public AfterInitializePostViewEvent(Object source) {
        super(source);
    }

    /**
     * Chains to the no-argument constructor for its new Object source, then stores the number; a
     * single String argument selects this overload over the Object one.
     */
    public AfterInitializePostViewEvent(String transitDepotNo) {
        this();
        this.transitDepotNo = transitDepotNo;
    }

    public String getTransitDepotNo() {
        return transitDepotNo;
    }

    public void setTransitDepotNo(String transitDepotNo) {
        this.transitDepotNo = transitDepotNo;
    }
}
