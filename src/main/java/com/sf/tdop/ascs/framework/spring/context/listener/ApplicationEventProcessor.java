/*
 * Routes application events to listeners by exact event class. register records each listener
 * under the event type named in its class's first generic interface, and process looks that type
 * up and calls the one listener stored for it, logging an error when none exists.
 */
package com.sf.tdop.ascs.framework.spring.context.listener;

import java.lang.reflect.ParameterizedType;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.ApplicationEvent;
import org.springframework.context.ApplicationListener;

/**
 * 事件处理器
 */
public class ApplicationEventProcessor {

    private static final Logger logger = LoggerFactory.getLogger(ApplicationEventProcessor.class);

    /**
     * Keyed by event class with one listener per key, so a second registration for the same event
     * replaces the first.
     */
    private Map<Class<?>, Object> listeners = new ConcurrentHashMap<>();

    public <E extends ApplicationEvent> void register(ApplicationListener<E> listener) {
        Class<?> clazz = listener.getClass();
        // The listener's class must list a parameterized interface first; implementing
        // ApplicationListener<AfterSwitchScheduleEvent> yields the key AfterSwitchScheduleEvent.
        ParameterizedType parameterizedType = (ParameterizedType) clazz.getGenericInterfaces()[0];
        Class<?> eventClass = (Class<?>) parameterizedType.getActualTypeArguments()[0];
        this.listeners.put(eventClass, listener);
        logger.debug("Added listener {} -> {}", eventClass, clazz);
    }

    @SuppressWarnings("unchecked")
    public <E extends ApplicationEvent> void process(E event) {
        Class<?> clazz = event.getClass();
        logger.debug("Trigger event {}", clazz);
        // Lookup uses the exact runtime class, so a subclass of a registered event finds no
        // listener.
        if (this.listeners.containsKey(clazz)) {
            ((ApplicationListener<E>) this.listeners.get(clazz)).onApplicationEvent(event);
        } else {
            logger.error("Not found listener for processing event.");
        }
    }

}
