/*
 * Shared mutable holder; WorkerThread writes role and channel into it.
 */
package com.tellarex.laimianmian.openlive.model;

/**
 * The media session as the worker last set it: own uid, client role and joined channel.
 */
public class EngineConfig {
    public int uid;
    public int role;
    public String channel;
}
