// Stand-in for RongCloud IMKit (not served by any registry): ConversationConfig: the message item
// providers that draw chat rows and conversation-list summaries. The app's providers
// (addMessageProvider / replaceMessageProvider) are asked first, then the kit's own (text, image,
// voice, notice, call summary), then a fallback that shows any message as its summary.
package io.rong.imkit.config;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spannable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.rong.callkit.CallEndMessageItemProvider;
import io.rong.imkit.conversation.messgelist.provider.HQVoiceMessageItemProvider;
import io.rong.imkit.conversation.messgelist.provider.IMessageProvider;
import io.rong.imkit.conversation.messgelist.provider.ImageMessageItemProvider;
import io.rong.imkit.conversation.messgelist.provider.InformationNotificationMessageItemProvider;
import io.rong.imkit.conversation.messgelist.provider.TextMessageItemProvider;
import io.rong.imkit.conversation.messgelist.provider.UnknownMessageItemProvider;
import io.rong.imkit.conversation.messgelist.provider.VoiceMessageItemProvider;
import io.rong.imkit.model.UiMessage;
import io.rong.imlib.model.MessageContent;

public class ConversationConfig {
    private final List<IMessageProvider> appProviders = new CopyOnWriteArrayList<>();
    private final List<IMessageProvider> kitProviders = new CopyOnWriteArrayList<>();
    private final IMessageProvider fallback = new UnknownMessageItemProvider();

    public ConversationConfig() {
        kitProviders.add(new TextMessageItemProvider());
        kitProviders.add(new ImageMessageItemProvider());
        kitProviders.add(new HQVoiceMessageItemProvider());
        kitProviders.add(new VoiceMessageItemProvider());
        kitProviders.add(new InformationNotificationMessageItemProvider());
        kitProviders.add(new CallEndMessageItemProvider());
    }

    /** Adds an app provider, asked before the kit's own; one of the same class is replaced. */
    public void addMessageProvider(IMessageProvider provider) {
        if (provider == null) return;
        for (IMessageProvider p : new ArrayList<>(appProviders)) {
            if (p.getClass() == provider.getClass()) appProviders.remove(p);
        }
        appProviders.add(provider);
    }

    /** Puts provider in place of the (kit or app) provider of class oldProvider. */
    public void replaceMessageProvider(Class<?> oldProvider, IMessageProvider provider) {
        if (oldProvider != null) {
            for (IMessageProvider p : new ArrayList<>(kitProviders)) if (oldProvider.isInstance(p)) kitProviders.remove(p);
            for (IMessageProvider p : new ArrayList<>(appProviders)) if (oldProvider.isInstance(p)) appProviders.remove(p);
        }
        addMessageProvider(provider);
    }

    public void removeMessageProvider(Class<?> providerClass) {
        replaceMessageProvider(providerClass, null);
    }

    /** Every provider in lookup order (the fallback last). */
    public List<IMessageProvider> getMessageListProvider() {
        List<IMessageProvider> all = new ArrayList<>(appProviders);
        all.addAll(kitProviders);
        all.add(fallback);
        return all;
    }

    /** The provider that draws this message. */
    public IMessageProvider getMessageProvider(UiMessage message) {
        for (IMessageProvider p : getMessageListProvider()) {
            try {
                if (p.isItemViewType(message)) return p;
            } catch (RuntimeException ignored) {
            }
        }
        return fallback;
    }

    /** The provider that summarises this content (for the conversation list and notifications). */
    public IMessageProvider getSummaryProvider(MessageContent content) {
        for (IMessageProvider p : getMessageListProvider()) {
            try {
                if (p.isSummaryType(content)) return p;
            } catch (RuntimeException ignored) {
            }
        }
        return fallback;
    }

    @SuppressWarnings("unchecked")
    public Spannable getMessageSummary(Context context, MessageContent content) {
        if (content == null) return new SpannableString("");
        IMessageProvider p = getSummaryProvider(content);
        try {
            Spannable s = p.getSummarySpannable(context, content);
            if (s != null) return s;
        } catch (RuntimeException ignored) {
        }
        return fallback.getSummarySpannable(context, content);
    }
}
