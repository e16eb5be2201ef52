package com.beltavik.interfaces.base;

import java.io.Serializable;

/**
 * Serializable, so an implementation can be passed along with other serialized state; its fields
 * must then be serializable too.
 */
public interface IConfigService extends Serializable {
    /**
     * 获取系统根目录
     */
    String rootPath();

    /**
     * 获取系统根目录名称
     *
     * @return
     */
    String rootPathName();

    /**
     * 静态目录
     *
     * @return
     */
    String staticCachePath();

    /**
     * 动态目录
     *
     * @return
     */
    String dynamicCachePath();

    /**
     * 剪裁图片缓存目录
     */
    String cropCachePath();

    /**
     * Unlike logPath, this names a single file.
     */
    String logFile();

    /**
     * 日志根目录
     *
     * @return
     */
    String logPath();

    /**
     * Kept separate from serverAddress, which works with the TCP and UDP ports below.
     */
    String serverBaseUrl();

    String serverAddress();

    /**
     * Tcp消息的端口号
     * @return
     */
    int tcpPort();

    /**
     * Port for UDP traffic, kept apart from the TCP message port.
     */
    int udpPort();

    /**
     * 缓存audio目录
     * @return
     */
    String getCacheAudio();

    /**
     * 缓存Video目录
     * @return
     */
    String getCacheVideo();

}
