// Stand-in for RongCloud IMLib (not served by any registry): the message-type registry behind
// RongIMClient.registerMessageType. It maps a @MessageTag name to its class, turns content into
// wire bytes and back (byte[] constructor, else no-argument constructor + decode(byte[])), and
// gives the tag's store/count flag. Unregistered names come back as io.rong.message.UnknownMessage.
package io.rong.imlib.internal;

import java.lang.reflect.Constructor;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import io.rong.common.RLog;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;
import io.rong.message.UnknownMessage;

public final class MessageCodec {
    private static final String TAG = "MessageCodec";
    private static final Map<String, Class<? extends MessageContent>> TYPES = new ConcurrentHashMap<>();

    private MessageCodec() {}

    public static void register(Class<? extends MessageContent> cls) {
        if (cls == null) return;
        MessageTag tag = cls.getAnnotation(MessageTag.class);
        if (tag == null) {
            RLog.e(TAG, "registerMessageType: " + cls.getName() + " has no @MessageTag, ignored");
            return;
        }
        TYPES.put(tag.value(), cls);
    }

    public static boolean isRegistered(String objectName) {
        return objectName != null && TYPES.containsKey(objectName);
    }

    public static Class<? extends MessageContent> classOf(String objectName) {
        return objectName == null ? null : TYPES.get(objectName);
    }

    /** The @MessageTag name of a content object (the stored name for an UnknownMessage). */
    public static String objectNameOf(MessageContent content) {
        if (content == null) return null;
        if (content instanceof UnknownMessage) return ((UnknownMessage) content).getObjectName();
        MessageTag tag = content.getClass().getAnnotation(MessageTag.class);
        return tag == null ? content.getClass().getName() : tag.value();
    }

    /** The @MessageTag flag for a type name; unknown names are stored but not counted. */
    public static int flagOf(String objectName) {
        Class<? extends MessageContent> cls = classOf(objectName);
        if (cls == null) return MessageTag.ISPERSISTED;
        MessageTag tag = cls.getAnnotation(MessageTag.class);
        return tag == null ? MessageTag.ISPERSISTED : tag.flag();
    }

    public static int flagOf(MessageContent content) {
        if (content == null) return MessageTag.NONE;
        if (content instanceof UnknownMessage) return MessageTag.ISPERSISTED;
        MessageTag tag = content.getClass().getAnnotation(MessageTag.class);
        return tag == null ? MessageTag.ISPERSISTED : tag.flag();
    }

    public static boolean isPersisted(int flag) { return (flag & MessageTag.ISPERSISTED) != 0; }

    public static boolean isCounted(int flag) { return (flag & 2) != 0; }

    public static MessageContent decode(String objectName, byte[] data) {
        Class<? extends MessageContent> cls = classOf(objectName);
        if (cls == null) return new UnknownMessage(objectName, data);
        try {
            Constructor<? extends MessageContent> c = cls.getDeclaredConstructor(byte[].class);
            c.setAccessible(true);
            return c.newInstance((Object) data);
        } catch (NoSuchMethodException e) {
            try {
                Constructor<? extends MessageContent> c = cls.getDeclaredConstructor();
                c.setAccessible(true);
                MessageContent m = c.newInstance();
                m.decode(data);
                return m;
            } catch (Exception e2) {
                RLog.e(TAG, "decode " + objectName + " failed", e2);
            }
        } catch (Exception e) {
            RLog.e(TAG, "decode " + objectName + " failed", e);
        }
        return new UnknownMessage(objectName, data);
    }

    public static void clear() { TYPES.clear(); }
}
