/*
 * Tests the cache-server connection against a Redis server on localhost: each test sets the host
 * in the session, builds a context by scanning the framework package and queues every observer
 * notification. A later change to the session entry is picked up by the connection on its own, so
 * the tests wait on the queue with timeouts.
 */
package com.sf.tdop.ascs.framework.spring.redis;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sf.tdop.ascs.framework.support.Session;
import com.sf.tdop.ascs.framework.support.config.SettingKey;

import java.net.ServerSocket;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.data.redis.connection.RedisConnection;
import org.springframework.data.redis.connection.jedis.JedisConnectionFactory;
import org.springframework.data.redis.core.RedisTemplate;

/**
 * The cache-server connection in a context that scans the framework, against the Redis server on localhost
 */
class RedisTemplateConnectionTest {

    /**
     * Notifications may arrive on another thread, so a blocking queue lets the tests wait for
     * them.
     */
    private final BlockingQueue<Object> told = new LinkedBlockingQueue<>();

    private AnnotationConfigApplicationContext start(String host) {
        Session.put(SettingKey.CACHE_SERVER_HOST, host);
        AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext("com.sf.tdop.ascs.framework");
        context.getBean(RedisTemplateConnection.class).addObserver((o, connected) -> told.add(connected));
        return context;
    }

    @Test
    @SuppressWarnings("unchecked")
    void connectsStoresAndCloses() throws Exception {
        // The empty host starts the context unconnected, so the first notification comes only
        // after the real host is set.
        try (AnnotationConfigApplicationContext context = start("")) {
            // The connection bean depends on the applicationContext bean, so the holder is set up
            // first.
            assertArrayEquals(new String[]{"applicationContext"}, context.getBeanFactory().getDependenciesForBean("redisTemplateConnection"));
            RedisTemplateConnection connection = context.getBean(RedisTemplateConnection.class);
            Session.put(SettingKey.CACHE_SERVER_HOST, "localhost:6379");
            assertEquals(true, told.poll(10, TimeUnit.SECONDS));
            assertTrue(connection.isConnected());

            RedisTemplate<String, Object> template = (RedisTemplate<String, Object>) connection.open();
            template.opsForValue().set("ascs:test", 42);
            assertEquals(42, template.opsForValue().get("ascs:test"));
            try (RedisConnection raw = template.getConnectionFactory().getConnection()) {
                assertTrue(raw.exists("ascs:test".getBytes()));
            }

            // Closing notifies false at once, so a poll without waiting is enough.
            connection.close();
            assertEquals(false, told.poll());
            assertFalse(connection.isConnected());

            // A host without a port connects on 6379, the Redis default, as the port check below
            // confirms.
            Session.put(SettingKey.CACHE_SERVER_HOST, "localhost");
            assertEquals(true, told.poll(10, TimeUnit.SECONDS));
            assertEquals(6379, ((JedisConnectionFactory) connection.open().getConnectionFactory()).getPort());
            connection.close();
        }
        // No notification may arrive for four seconds after the context closes, which shows
        // polling has stopped.
        told.clear();
        assertNull(told.poll(4, TimeUnit.SECONDS), "still polling after the context closed");
    }

    @Test
    void staysDisconnectedWithoutReachableHost() throws Exception {
        // With a blank host, open returns null.
        try (AnnotationConfigApplicationContext context = start(" ")) {
            RedisTemplateConnection connection = context.getBean(RedisTemplateConnection.class);
            assertNull(connection.open());
            assertFalse(connection.isConnected());

            int port;
            // Binds a free port and releases it, so the port most likely has no listener when used
            // as the host.
            try (ServerSocket socket = new ServerSocket(0)) {
                port = socket.getLocalPort();
            }
            Session.put(SettingKey.CACHE_SERVER_HOST, "127.0.0.1:" + port);
            // An unreachable host gets a template but never reports connected and sends no
            // notification.
            assertNull(told.poll(4, TimeUnit.SECONDS));
            assertNotNull(connection.open());
            assertFalse(connection.isConnected());
        }
    }
}
