/*
 * Checks that the event processor hands each event only to the listener registered for its type:
 * two listeners record into a shared list, three events are processed, and the event with no
 * matching listener only prints a message to standard output, which the output extension captures.
 */
package com.sf.tdop.ascs.framework.spring.context.listener;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sf.tdop.ascs.framework.spring.context.listener.event.AfterConfirmedPostEvent;
import com.sf.tdop.ascs.framework.spring.context.listener.event.AfterInitializePostViewEvent;
import com.sf.tdop.ascs.framework.spring.context.listener.event.AfterSwitchScheduleEvent;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.extension.ExtendWith;
import org.springframework.boot.test.system.CapturedOutput;
import org.springframework.boot.test.system.OutputCaptureExtension;
import org.springframework.context.ApplicationEvent;
import org.springframework.context.ApplicationListener;

/**
 * Dispatch of application events to the listener registered for their type
 */
@ExtendWith(OutputCaptureExtension.class)
class ApplicationEventProcessorTest {

    /**
     * Static and never cleared, so the assertion assumes no other test writes to it.
     */
    private static final List<Object> received = new ArrayList<>();

    static class PostViewListener implements ApplicationListener<AfterInitializePostViewEvent> {
        @Override
        public void onApplicationEvent(AfterInitializePostViewEvent event) {
            // Records only the depot number given to the event's constructor.
            received.add(event.getTransitDepotNo());
        }
    }

    static class ScheduleListener implements ApplicationListener<AfterSwitchScheduleEvent> {
        @Override
        public void onApplicationEvent(AfterSwitchScheduleEvent event) {
            received.add(event);
        }
    }

    @Test
    void deliversEachEventToItsOwnListenerOnly(CapturedOutput output) {
        ApplicationEventProcessor processor = new ApplicationEventProcessor();
        processor.register(new PostViewListener());
        processor.register(new ScheduleListener());
        ApplicationEvent schedule = new AfterSwitchScheduleEvent();

        processor.process(new AfterInitializePostViewEvent("755W"));
        processor.process(schedule);
        // No listener is registered for this event type, so it adds nothing and instead triggers
        // the not-found message.
        processor.process(new AfterConfirmedPostEvent());

        // Order follows the process calls: 755W from the post-view event, then the schedule event
        // itself.
        assertEquals(List.of("755W", schedule), received);
        assertTrue(output.getOut().contains("Not found listener for processing event."));
    }
}
