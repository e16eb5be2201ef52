/*
 * Tags where a message came from; each constant carries a String value set by the constructor.
 */
package com.beltavik.interfaces.service;

public enum MessageResourceType {
    TYPE_FROM_GREET("TYPE_FROM_GREET"),
    TYPE_FROM_DETAIL("TYPE_FROM_DETAIL"),
    /**
     * Unlike the other three constants, its value is not its own name.
     */
    TYPE_FROM_CHAT(""),
    TYPE_FROM_COMMENT("TYPE_FROM_COMMENT");
    /**
     * Public and not final, so any code may reassign it, and the change is seen by every user of
     * that constant.
     */
    public String value;

    MessageResourceType(String sceneType) {
        this.value = sceneType;
    }
}
