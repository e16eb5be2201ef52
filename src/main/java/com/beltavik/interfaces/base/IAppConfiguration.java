package com.beltavik.interfaces.base;

/**
 * 应用程序配置信息
 *
 */
public interface IAppConfiguration {
}
