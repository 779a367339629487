/*
 * Sets the window title when the after-initialize event arrives, relying on the stage that the
 * application puts on the event before dispatching it.
 */
package com.sf.tdop.ascs.example;

import com.sf.tdop.ascs.framework.spring.annotation.Listener;
import com.sf.tdop.ascs.framework.spring.context.listener.event.AfterInitializeApplicationEvent;

import org.springframework.context.ApplicationListener;

/**
 * Titles the window once the application is initialized
 */
@Listener
public class StageTitleListener implements ApplicationListener<AfterInitializeApplicationEvent> {

    @Override
    public void onApplicationEvent(AfterInitializeApplicationEvent event) {
        event.getStage().setTitle("ASCS example");
    }
}
