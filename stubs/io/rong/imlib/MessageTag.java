// Stand-in for RongCloud IMLib (not served by any registry): @MessageTag, which names a message
// type ("RC:TxtMsg", "app:gift"...) and says whether it is stored and counted as unread. Every
// class passed to RongIMClient.registerMessageType carries it.
package io.rong.imlib;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
@Inherited
public @interface MessageTag {
    /** Not stored, not counted: delivered to the receive listeners only. */
    int NONE = 0;
    /** Stored in the conversation, not counted as unread. */
    int ISPERSISTED = 1;
    /** Stored and counted as unread. */
    int ISCOUNTED = 3;
    /** A status message: like NONE, and dropped when the receiver is offline. */
    int STATUS = 16;

    String value();

    int flag() default ISCOUNTED;

    /** Kept for source compatibility with message classes that name their item provider. */
    Class<?> messageHandler() default Object.class;
}
