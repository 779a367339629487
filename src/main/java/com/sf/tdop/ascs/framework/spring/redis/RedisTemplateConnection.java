/*
 * Holds a lazily built RedisTemplate whose host comes from the Session setting, and reports
 * reachability to Observers. After construction a single scheduler thread calls open every 3
 * seconds, probes the server with INFO and notifies observers with a Boolean only when the
 * connected state flips. open builds the template under a class lock the first time a host is set.
 * close tears down the factory, clears the template and notifies false each time it is called.
 * destroy stops the probe thread.
 */
package com.sf.tdop.ascs.framework.spring.redis;

import com.sf.tdop.ascs.framework.spring.annotation.ComponentDependsOnContext;
import com.sf.tdop.ascs.framework.support.Session;
import com.sf.tdop.ascs.framework.support.config.SettingKey;

import java.util.Observable;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.data.redis.connection.RedisConnection;
import org.springframework.data.redis.connection.jedis.JedisConnectionFactory;
import org.springframework.data.redis.core.RedisConnectionUtils;
import org.springframework.data.redis.core.RedisTemplate;
import org.springframework.data.redis.serializer.StringRedisSerializer;

import redis.clients.jedis.JedisPoolConfig;

/**
 * Redis Connection Template
 */
@ComponentDependsOnContext
public class RedisTemplateConnection extends Observable {

    /**
     * Fallback port, used when the host setting has no port part or its port part is not a number.
     */
    @Value("${spring.redis.port:6379}")
    private int port;

    @Value("${spring.redis.timeout:3000}")
    private int timeout;

    /**
     * Pool limits applied to each JedisPoolConfig that open builds.
     */
    @Value("${spring.redis.pool.max-active:10}")
    private int maxActive;

    @Value("${spring.redis.pool.max-idle:5}")
    private int maxIdle;

    /**
     * Last probe result, shared between the scheduler thread and callers of isConnected.
     */
    private final AtomicBoolean connected = new AtomicBoolean(false);

    /**
     * Volatile so the unlocked first check in open sees a template published by another thread;
     * null until a host is configured, and again after close.
     */
    private volatile RedisTemplate<String, ?> redisTemplate;

    /**
     * Created in initialize, so destroy relies on initialize having run.
     */
    private ScheduledExecutorService scheduler;

    @PostConstruct
    public void initialize() {
        scheduler = Executors.newSingleThreadScheduledExecutor();
        scheduler.scheduleAtFixedRate(
            () -> {
                boolean isConnected = connected.get();
                // open returns null while no host is set, which counts as disconnected.
                RedisTemplate<String, ?> redisTemplate = open();
                if (redisTemplate == null) {
                    isConnected = false;
                } else {
                    RedisConnection connection = null;
                    try {
                        // Any exception from borrowing a connection or from the INFO call marks
                        // the server unreachable.
                        connection = RedisConnectionUtils.getConnection(redisTemplate.getConnectionFactory());
                        connection.info();
                        isConnected = true;
                    } catch (Exception e) {
                        isConnected = false;
                    } finally {
                        // Hands the connection back in every case so a pool slot is not held
                        // between probes.
                        RedisConnectionUtils.releaseConnection(connection, redisTemplate.getConnectionFactory());
                    }
                }
                // Observers hear only transitions: probe results true, true, false notify once,
                // with false.
                if (isConnected != connected.get()) {
                    connected.set(isConnected);
                    // Observable ignores notifyObservers unless setChanged was called first.
                    setChanged();
                    notifyObservers(connected.get());
                }
            },
            0,
            3,
            TimeUnit.SECONDS
        );
    }

    @PreDestroy
    public void destroy() {
        scheduler.shutdownNow();
    }

    public boolean isConnected() {
        return connected.get();
    }

    @SuppressWarnings("resource")
    public RedisTemplate<String, ?> open() {
        // Double-checked lock: the outer check skips locking once a template exists, and the inner
        // one stops two threads from both building a factory.
        if (redisTemplate == null) {
            synchronized (RedisTemplateConnection.class) {
                if (redisTemplate == null) {
                    // The host setting is reread on each call until a template exists, so setting
                    // it later lets the next probe connect.
                    String host = (String) Session.get(SettingKey.CACHE_SERVER_HOST);
                    if (StringUtils.isNotBlank(host)) {
                        JedisPoolConfig poolConfig = new JedisPoolConfig();
                        /**
                         * Maximum active connections to Redis instance
                         */
                        poolConfig.setMaxTotal(maxActive);
                        /**
                         * Maximum idle connections to Redis instance
                         */
                        poolConfig.setMaxIdle(maxIdle);
                        JedisConnectionFactory jedisConnectionFactory = new JedisConnectionFactory(poolConfig);
                        jedisConnectionFactory.setUsePool(true);
                        // Splits on the colon, so "cachehost:6380" gives host cachehost and port
                        // 6380, while "cachehost" or "cachehost:abc" uses the configured port.
                        String[] slices = StringUtils.split(host, ':');
                        jedisConnectionFactory.setHostName(slices[0].trim());
                        jedisConnectionFactory.setPort(slices.length >= 2 ? NumberUtils.toInt(slices[1].trim(), port) : port);
                        jedisConnectionFactory.setTimeout(timeout);
                        // Initializes the factory and its pool before the template uses it.
                        jedisConnectionFactory.afterPropertiesSet();

                        redisTemplate = new RedisTemplate<>();
                        redisTemplate.setConnectionFactory(jedisConnectionFactory);
                        // Keys and hash keys are written as plain strings; values keep the
                        // template's default serializer.
                        StringRedisSerializer keySerializer = new StringRedisSerializer();
                        redisTemplate.setKeySerializer(keySerializer);
                        redisTemplate.setHashKeySerializer(keySerializer);
                        redisTemplate.afterPropertiesSet();
                    }
                }
            }
        }
        return redisTemplate;
    }

    public synchronized void close() {
        if (redisTemplate != null) {
            JedisConnectionFactory jedisConnectionFactory = (JedisConnectionFactory) redisTemplate.getConnectionFactory();
            jedisConnectionFactory.destroy();
            // Clearing the field lets the next probe or open call build a fresh template from the
            // current host setting.
            redisTemplate = null;
        }
        // Observers are notified even when already disconnected, unlike the probe, which reports
        // only changes.
        connected.set(false);
        setChanged();
        notifyObservers(connected.get());
    }

}
