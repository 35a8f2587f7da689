/*
 * Static volatile fields, shared across threads, hold the current source id and an initialized
 * flag.
 */
package app.redpacket.task;

/**
 * 红包沉默状态管理
 */
public class RedPacketState {
    public static volatile String currentSourceId = "";        // 当前红包沉默的PlaySourceID
    public static volatile boolean initialized = false; // 是否初始化了
}
