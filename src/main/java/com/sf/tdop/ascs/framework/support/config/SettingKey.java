package com.sf.tdop.ascs.framework.support.config;

/**
 * 客户端设置项
 */
public enum SettingKey {

    /**
     * Redis cache server, host or host:port
     */
    CACHE_SERVER_HOST
}
