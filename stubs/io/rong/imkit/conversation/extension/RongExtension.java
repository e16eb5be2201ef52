// Stand-in for RongCloud IMKit (not served by any registry): RongExtension, the chat input bar,
// built in code: "+" (plugin panel), "语音" (swaps the text box for "按住 说话": held, it records
// with MediaRecorder and on release sends the clip as an HQVoiceMessage through IMCenter), the
// text box, "常用语" (quick replies from RongConfigCenter.featureConfig().enableQuickReply, put into
// the box) and "发送", which sends the text as a TextMessage through IMCenter. The plugin panel
// lists the extension config's plugins.
package io.rong.imkit.conversation.extension;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.IMCenter;
import io.rong.imkit.config.RongConfigCenter;
import io.rong.imkit.conversation.extension.component.plugin.IPluginModule;
import io.rong.imkit.feature.quickreply.IQuickReplyProvider;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.HQVoiceMessage;
import io.rong.message.TextMessage;

public class RongExtension extends LinearLayout {
    /** Request codes of plugin activities are offset by this, plus the plugin's index. */
    public static final int PLUGIN_REQUEST_BASE = 0x3100;

    private Fragment fragment;
    private Conversation.ConversationType conversationType = Conversation.ConversationType.PRIVATE;
    private String targetId;
    private final EditText input;
    private final Button sendButton;
    private final TextView plusButton;
    private final TextView phraseButton;
    private final TextView voiceButton;
    private final Button holdButton;
    private MediaRecorder recorder;
    private File clip;
    private long recordStart;
    private final LinearLayout pluginPanel;
    private final HorizontalScrollView pluginScroller;
    private final List<IPluginModule> plugins = new ArrayList<>();
    private IRongCallback.ISendMessageCallback sendCallback;

    public RongExtension(Context context) {
        this(context, null);
    }

    public RongExtension(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.parseColor("#F7F7F7"));
        int p = dp(8);

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(HORIZONTAL);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setPadding(p, p, p, p);
        addView(bar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        plusButton = new TextView(context);
        plusButton.setText("+");
        plusButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        plusButton.setGravity(Gravity.CENTER);
        bar.addView(plusButton, new LayoutParams(dp(36), dp(36)));

        input = new EditText(context);
        input.setHint("请输入消息");
        input.setMaxLines(4);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(6));
        input.setBackground(bg);
        input.setPadding(p, p / 2, p, p / 2);
        LayoutParams inLp = new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
        inLp.leftMargin = p / 2;
        inLp.rightMargin = p / 2;
        bar.addView(input, inLp);

        voiceButton = new TextView(context);
        voiceButton.setText("语音");
        voiceButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        bar.addView(voiceButton, 1, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        holdButton = new Button(context);
        holdButton.setText("按住 说话");
        holdButton.setVisibility(GONE);
        bar.addView(holdButton, 3, inLp);

        phraseButton = new TextView(context);
        phraseButton.setText("常用语");
        phraseButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        phraseButton.setPadding(p / 2, 0, p / 2, 0);
        phraseButton.setVisibility(GONE);
        bar.addView(phraseButton, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        sendButton = new Button(context);
        sendButton.setText("发送");
        bar.addView(sendButton, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        pluginScroller = new HorizontalScrollView(context);
        pluginScroller.setVisibility(GONE);
        pluginPanel = new LinearLayout(context);
        pluginPanel.setOrientation(HORIZONTAL);
        pluginPanel.setPadding(p, p, p, p);
        pluginScroller.addView(pluginPanel);
        addView(pluginScroller, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        sendButton.setOnClickListener(v -> sendText());
        plusButton.setOnClickListener(v -> pluginScroller.setVisibility(
                pluginScroller.getVisibility() == VISIBLE ? GONE : VISIBLE));
        phraseButton.setOnClickListener(v -> showPhrases());
        voiceButton.setOnClickListener(v -> {
            boolean voice = holdButton.getVisibility() != VISIBLE;
            holdButton.setVisibility(voice ? VISIBLE : GONE);
            input.setVisibility(voice ? GONE : VISIBLE);
            voiceButton.setText(voice ? "键盘" : "语音");
        });
        holdButton.setOnTouchListener((v, e) -> {
            if (e.getAction() == MotionEvent.ACTION_DOWN) startVoice();
            else if (e.getAction() == MotionEvent.ACTION_UP || e.getAction() == MotionEvent.ACTION_CANCEL) sendVoice();
            return true;
        });
    }

    private int dp(float v) {
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Ties the bar to a chat: the plugins and quick replies for it are loaded. */
    public void bindToConversation(Fragment fragment, Conversation.ConversationType type, String targetId) {
        this.fragment = fragment;
        this.conversationType = type == null ? Conversation.ConversationType.PRIVATE : type;
        this.targetId = targetId;
        plugins.clear();
        pluginPanel.removeAllViews();
        List<IPluginModule> list = RongExtensionManager.getInstance().getExtensionConfig()
                .getPluginModules(this.conversationType, targetId);
        if (list != null) plugins.addAll(list);
        for (int i = 0; i < plugins.size(); i++) {
            final IPluginModule plugin = plugins.get(i);
            final int index = i;
            LinearLayout cell = new LinearLayout(getContext());
            cell.setOrientation(VERTICAL);
            cell.setGravity(Gravity.CENTER_HORIZONTAL);
            cell.setPadding(dp(10), 0, dp(10), 0);
            ImageView icon = new ImageView(getContext());
            Drawable d = null;
            try {
                d = plugin.obtainDrawable(getContext());
            } catch (RuntimeException ignored) {
            }
            icon.setImageDrawable(d);
            cell.addView(icon, new LayoutParams(dp(48), dp(48)));
            TextView title = new TextView(getContext());
            String t = null;
            try {
                t = plugin.obtainTitle(getContext());
            } catch (RuntimeException ignored) {
            }
            title.setText(t == null ? "" : t);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            cell.addView(title);
            cell.setOnClickListener(v -> {
                collapseExtension();
                plugin.onClick(this.fragment, this, index);
            });
            pluginPanel.addView(cell);
        }
        plusButton.setVisibility(plugins.isEmpty() ? GONE : VISIBLE);
        IQuickReplyProvider q = RongConfigCenter.featureConfig().getQuickReplyProvider();
        phraseButton.setVisibility(q == null ? GONE : VISIBLE);
    }

    public Conversation.ConversationType getConversationType() { return conversationType; }

    public String getTargetId() { return targetId; }

    public Fragment getFragment() { return fragment; }

    public EditText getInputEditText() { return input; }

    public Button getSendButton() { return sendButton; }

    public List<IPluginModule> getPluginModules() { return new ArrayList<>(plugins); }

    /** Called after each send from the bar (so the chat can follow its result). */
    public void setSendMessageCallback(IRongCallback.ISendMessageCallback callback) { sendCallback = callback; }

    public void collapseExtension() {
        pluginScroller.setVisibility(GONE);
    }

    /** Sends the box's text as a TextMessage and empties the box; false when the box is blank. */
    public boolean sendText() {
        String text = input.getText() == null ? "" : input.getText().toString();
        if (TextUtils.isEmpty(text.trim()) || targetId == null) return false;
        Message m = Message.obtain(targetId, conversationType, TextMessage.obtain(text));
        IMCenter.getInstance().sendMessage(m, null, null, sendCallback);
        input.setText("");
        return true;
    }

    private void startVoice() {
        try {
            clip = File.createTempFile("voice", ".aac", getContext().getCacheDir());
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(clip.getAbsolutePath());
            recorder.prepare();
            recorder.start();
            recordStart = SystemClock.elapsedRealtime();
        } catch (Exception e) {
            if (recorder != null) recorder.release();
            recorder = null;
        }
    }

    /** Ends the clip being recorded and sends it to the chat with its length in seconds (at least 1). */
    private void sendVoice() {
        if (recorder == null || targetId == null) return;
        try {
            recorder.stop();
        } catch (RuntimeException ignored) {
        }
        recorder.release();
        recorder = null;
        int seconds = (int) Math.max(1, (SystemClock.elapsedRealtime() - recordStart) / 1000);
        Message m = Message.obtain(targetId, conversationType, HQVoiceMessage.obtain(Uri.fromFile(clip), seconds));
        IMCenter.getInstance().sendMediaMessage(m, null, null, null);
    }

    private void showPhrases() {
        IQuickReplyProvider q = RongConfigCenter.featureConfig().getQuickReplyProvider();
        if (q == null) return;
        final List<String> phrases = q.getPhraseList(conversationType);
        if (phrases == null || phrases.isEmpty()) return;
        try {
            new AlertDialog.Builder(getContext())
                    .setItems(phrases.toArray(new String[0]), (d, which) -> {
                        input.setText(phrases.get(which));
                        input.setSelection(input.getText().length());
                    })
                    .show();
        } catch (RuntimeException ignored) {
        }
    }

    /** Starts an activity for a plugin; its result comes back to the plugin's onActivityResult. */
    @SuppressWarnings("deprecation")
    public void startActivityForPluginResult(Intent intent, int requestCode, IPluginModule plugin) {
        int index = plugins.indexOf(plugin);
        if (index < 0) {
            plugins.add(plugin);
            index = plugins.size() - 1;
        }
        // A requestCode above 255 is cut to its low byte here without any error, so the plugin
        // gets a different code back; IMKit's RongExtension instead throws
        // IllegalArgumentException when the requestCode is 256 or more.
        int code = PLUGIN_REQUEST_BASE + index * 256 + (requestCode & 0xff);
        try {
            if (fragment != null) fragment.startActivityForResult(intent, code);
        } catch (RuntimeException ignored) {
        }
    }

    /** Hands an activity result to the plugin that asked for it; true when one did. */
    public boolean onActivityPluginResult(int requestCode, int resultCode, Intent data) {
        if (requestCode < PLUGIN_REQUEST_BASE) return false;
        int rel = requestCode - PLUGIN_REQUEST_BASE;
        int index = rel / 256;
        if (index < 0 || index >= plugins.size()) return false;
        plugins.get(index).onActivityResult(rel & 0xff, resultCode, data);
        return true;
    }
}
