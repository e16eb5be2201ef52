// Stand-in for RongCloud IMLib (not served by any registry): the in-memory store of one logged-in
// user (what the SDK keeps in its local database): conversations, their messages in time order,
// unread counts, top flags, drafts, and the last server sequence number fetched. RongIMClient
// keeps one store per user id for the life of the process, so switching users keeps each history.
package io.rong.imlib.internal;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;

/**
 * Holds one user's chat state in memory. Conversations are keyed by the conversation type's value
 * and the target id (a null type counts as 1). Each conversation has a message list kept in
 * sent-time order and an id index over those messages. A set of server uids lets markSeen reject a
 * delivery that has already been recorded, and the last sequence number only ever rises. add gives
 * a message an id from a process-wide counter, inserts it by scanning back from the end of the
 * list, and updates the conversation's latest-message fields only when the message lands last. It
 * also counts unread received messages. touch and deleteMessages re-derive those latest-message
 * fields from the list's tail. The methods that read or change these maps lock the store, and
 * callers receive copies of conversations.
 */
public final class ImStore {
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    public final String userId;
    private final Map<String, Conversation> conversations = new LinkedHashMap<>();
    private final Map<String, List<Message>> messages = new HashMap<>();
    private final Map<Integer, Message> byId = new HashMap<>();
    private final Set<String> seenUids = new HashSet<>();
    private long lastSeq;

    public ImStore(String userId) {
        this.userId = userId;
    }

    public static String key(Conversation.ConversationType type, String targetId) {
        return (type == null ? 1 : type.getValue()) + ":" + targetId;
    }

    public synchronized long getLastSeq() { return lastSeq; }

    public synchronized void setLastSeq(long seq) { if (seq > lastSeq) lastSeq = seq; }

    /** Records a server uid; false when it was already seen (a duplicate delivery). */
    public synchronized boolean markSeen(String uid) {
        return uid == null || seenUids.add(uid);
    }

    private Conversation conversationFor(Conversation.ConversationType type, String targetId, boolean create) {
        String k = key(type, targetId);
        Conversation c = conversations.get(k);
        if (c == null && create) {
            c = Conversation.obtain(type, targetId, null);
            conversations.put(k, c);
        }
        return c;
    }

    /** Gives the message an id, keeps it in time order and updates its conversation. */
    public synchronized Message add(Message m, boolean counted) {
        if (m.getMessageId() <= 0) m.setMessageId(NEXT_ID.getAndIncrement());
        String k = key(m.getConversationType(), m.getTargetId());
        List<Message> list = messages.get(k);
        if (list == null) {
            list = new ArrayList<>();
            messages.put(k, list);
        }
        int i = list.size();
        while (i > 0 && list.get(i - 1).getSentTime() > m.getSentTime()) i--;
        list.add(i, m);
        byId.put(m.getMessageId(), m);
        Conversation c = conversationFor(m.getConversationType(), m.getTargetId(), true);
        if (i == list.size() - 1) setLatest(c, m);
        if (counted && m.getMessageDirection() == Message.MessageDirection.RECEIVE
                && (m.getReceivedStatus() == null || !m.getReceivedStatus().isRead())) {
            c.setUnreadMessageCount(c.getUnreadMessageCount() + 1);
        }
        if (m.getMessageDirection() == Message.MessageDirection.RECEIVE && m.getContent() != null
                && m.getContent().getUserInfo() != null && m.getContent().getUserInfo().getUserId() != null
                && m.getContent().getUserInfo().getUserId().equals(m.getSenderUserId())) {
            if (m.getContent().getUserInfo().getName() != null) {
                c.setConversationTitle(m.getContent().getUserInfo().getName());
            }
            if (m.getContent().getUserInfo().getPortraitUri() != null) {
                c.setPortraitUrl(m.getContent().getUserInfo().getPortraitUri().toString());
            }
        }
        return m;
    }

    private static void setLatest(Conversation c, Message m) {
        if (m == null) {
            c.setLatestMessage(null);
            c.setLatestMessageId(0);
            c.setObjectName(null);
            c.setSenderUserId(null);
            c.setLatestMessageDirection(null);
            c.setSentStatus(null);
            c.setReceivedStatus(null);
            return;
        }
        c.setLatestMessage(m.getContent());
        c.setLatestMessageId(m.getMessageId());
        c.setObjectName(m.getObjectName());
        c.setSentTime(m.getSentTime());
        c.setReceivedTime(m.getReceivedTime());
        c.setSenderUserId(m.getSenderUserId());
        c.setLatestMessageDirection(m.getMessageDirection());
        c.setSentStatus(m.getSentStatus());
        c.setReceivedStatus(m.getReceivedStatus());
        if (m.getContent() != null && m.getContent().getUserInfo() != null) {
            c.setSenderUserName(m.getContent().getUserInfo().getName());
        }
    }

    /** Re-reads a message's conversation after its status or time changed. */
    public synchronized void touch(Message m) {
        Conversation c = conversationFor(m.getConversationType(), m.getTargetId(), false);
        List<Message> list = messages.get(key(m.getConversationType(), m.getTargetId()));
        if (list != null) {
            Collections.sort(list, (a, b) -> Long.compare(a.getSentTime(), b.getSentTime()));
            if (c != null && !list.isEmpty()) setLatest(c, list.get(list.size() - 1));
        }
    }

    public synchronized Message getMessage(int id) { return byId.get(id); }

    public synchronized Conversation getConversation(Conversation.ConversationType type, String targetId) {
        Conversation c = conversations.get(key(type, targetId));
        return c == null ? null : c.copy();
    }

    /** Copies, the top ones first, then newest first; no types means every type. */
    public synchronized List<Conversation> getConversationList(Conversation.ConversationType... types) {
        Set<Conversation.ConversationType> wanted = types == null || types.length == 0
                ? null : new HashSet<>(Arrays.asList(types));
        List<Conversation> out = new ArrayList<>();
        for (Conversation c : conversations.values()) {
            if (wanted == null || wanted.contains(c.getConversationType())) out.add(c.copy());
        }
        Collections.sort(out, (a, b) -> {
            if (a.isTop() != b.isTop()) return a.isTop() ? -1 : 1;
            return Long.compare(Math.max(b.getSentTime(), 0), Math.max(a.getSentTime(), 0));
        });
        return out;
    }

    /**
     * Up to count messages older than oldestMessageId (-1 or 0: the newest), newest first, as the
     * SDK returns history.
     */
    public synchronized List<Message> getHistory(Conversation.ConversationType type, String targetId,
                                                 int oldestMessageId, int count) {
        List<Message> list = messages.get(key(type, targetId));
        List<Message> out = new ArrayList<>();
        if (list == null) return out;
        int end = list.size();
        if (oldestMessageId > 0) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getMessageId() == oldestMessageId) {
                    end = i;
                    break;
                }
            }
        }
        for (int i = end - 1; i >= 0 && out.size() < count; i--) out.add(list.get(i));
        return out;
    }

    public synchronized boolean removeConversation(Conversation.ConversationType type, String targetId) {
        return conversations.remove(key(type, targetId)) != null;
    }

    public synchronized boolean clearMessages(Conversation.ConversationType type, String targetId) {
        List<Message> list = messages.remove(key(type, targetId));
        if (list != null) for (Message m : list) byId.remove(m.getMessageId());
        Conversation c = conversationFor(type, targetId, false);
        if (c != null) {
            setLatest(c, null);
            c.setUnreadMessageCount(0);
        }
        return true;
    }

    public synchronized boolean deleteMessages(int[] ids) {
        boolean any = false;
        Set<String> touched = new HashSet<>();
        for (int id : ids) {
            Message m = byId.remove(id);
            if (m == null) continue;
            any = true;
            String k = key(m.getConversationType(), m.getTargetId());
            List<Message> list = messages.get(k);
            if (list != null) list.remove(m);
            touched.add(k);
        }
        for (String k : touched) {
            Conversation c = conversations.get(k);
            List<Message> list = messages.get(k);
            if (c != null) setLatest(c, list == null || list.isEmpty() ? null : list.get(list.size() - 1));
        }
        return any;
    }

    public synchronized List<Message> messagesOf(Conversation.ConversationType type, String targetId) {
        List<Message> list = messages.get(key(type, targetId));
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    public synchronized boolean clearUnread(Conversation.ConversationType type, String targetId) {
        Conversation c = conversationFor(type, targetId, false);
        if (c != null) c.setUnreadMessageCount(0);
        List<Message> list = messages.get(key(type, targetId));
        if (list != null) {
            for (Message m : list) {
                if (m.getMessageDirection() == Message.MessageDirection.RECEIVE && m.getReceivedStatus() != null) {
                    m.getReceivedStatus().setRead();
                }
            }
        }
        return true;
    }

    public synchronized int getUnread(Conversation.ConversationType type, String targetId) {
        Conversation c = conversationFor(type, targetId, false);
        return c == null ? 0 : c.getUnreadMessageCount();
    }

    public synchronized int getTotalUnread(Conversation.ConversationType... types) {
        Set<Conversation.ConversationType> wanted = types == null || types.length == 0
                ? null : new HashSet<>(Arrays.asList(types));
        int n = 0;
        for (Conversation c : conversations.values()) {
            if (wanted == null || wanted.contains(c.getConversationType())) n += c.getUnreadMessageCount();
        }
        return n;
    }

    public synchronized boolean setTop(Conversation.ConversationType type, String targetId, boolean top, boolean create) {
        Conversation c = conversationFor(type, targetId, create);
        if (c == null) return false;
        c.setTop(top);
        return true;
    }

    public synchronized void setDraft(Conversation.ConversationType type, String targetId, String draft) {
        Conversation c = conversationFor(type, targetId, draft != null && !draft.isEmpty());
        if (c != null) c.setDraft(draft);
    }

    public synchronized void setTitle(Conversation.ConversationType type, String targetId, String title, String portrait) {
        Conversation c = conversationFor(type, targetId, false);
        if (c != null) {
            if (title != null) c.setConversationTitle(title);
            if (portrait != null) c.setPortraitUrl(portrait);
        }
    }

    public synchronized void setNotificationStatus(Conversation.ConversationType type, String targetId,
                                                   Conversation.ConversationNotificationStatus s) {
        Conversation c = conversationFor(type, targetId, true);
        c.setNotificationStatus(s);
    }

    public synchronized void clearAll() {
        conversations.clear();
        messages.clear();
        byId.clear();
        seenUids.clear();
        lastSeq = 0;
    }
}
