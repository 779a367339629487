/*
 * Keeps client session attributes in one static map shared across threads; as a ConcurrentHashMap
 * it throws on a null key or value.
 */
package com.sf.tdop.ascs.framework.support;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 客户端运行时的会话属性
 */
public class Session {

    private static final Map<Object, Object> attributes = new ConcurrentHashMap<>();

    public static Object get(Object key) {
        return attributes.get(key);
    }

    public static void put(Object key, Object value) {
        attributes.put(key, value);
    }
}
