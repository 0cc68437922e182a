/*
 * Pairs an event key from EventKeys with an optional payload, sent as one EventBus event.
 */
package com.code.tool.utilsmodule.util.event;

/**
 * 使用说明：响应事件基础类
 */
public class EventMessage {

    public Object data; // 关键数据

    public String key; // 关键Key

    public EventMessage(String key, Object data) {
        this.key = key;
        this.data = data;
    }

}
