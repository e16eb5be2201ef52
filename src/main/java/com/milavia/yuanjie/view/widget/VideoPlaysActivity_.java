/*
 * An AndroidAnnotations subclass of VideoPlaysActivity that binds views and click handlers once
 * the layout is set, and offers an intent builder for starting it. onCreate installs this
 * instance's notifier while the superclass onCreate runs, restores the previous notifier, then
 * sets activity_video_plays. Each setContentView override fires the notifier, which calls
 * onViewChanged. That method looks up the view fields, attaches listeners that forward clicks to
 * the superclass handlers, and finally calls initView. Launches go through IntentBuilder_, created
 * by the static intent methods from a Context, a platform Fragment or an androidx Fragment.
 */
package com.milavia.yuanjie.view.widget;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.milavia.yuanjie.R;
import com.yc.video.player.VideoPlayer;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class VideoPlaysActivity_ extends VideoPlaysActivity implements HasViews, OnViewChangedListener {

  /**
   * A per-instance notifier; listeners registered while it is the current notifier are called
   * whenever content is set.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  public static VideoPlaysActivity_.IntentBuilder_ intent(Context context) {
    return new VideoPlaysActivity_.IntentBuilder_(context);
  }

  public static VideoPlaysActivity_.IntentBuilder_ intent(Fragment supportFragment) {
    return new VideoPlaysActivity_.IntentBuilder_(supportFragment);
  }

  public static VideoPlaysActivity_.IntentBuilder_ intent(androidx.fragment.app.Fragment fragment) {
    return new VideoPlaysActivity_.IntentBuilder_(fragment);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Swapping in this activity's notifier makes the registration in init_, and any made during
    // super.onCreate, attach here rather than to whichever notifier was current; the previous
    // notifier is restored afterwards.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Because the layout is set after the superclass onCreate, the view fields stay null during
    // super.onCreate, and initView runs only after it returns.
    setContentView(R.layout.activity_video_plays);
  }

  private void init_(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Binding re-runs on every content change, so a later setContentView reassigns every field and
    // listener.
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    // Lets onViewChanged resolve ids through the HasViews interface.
    return findViewById(id);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // An id that is absent from the current layout leaves that field null.
    videoPlayer = hasViews.internalFindViewById(R.id.vp_player);
    rl_video_call = hasViews.internalFindViewById(R.id.rl_video_call);

    ll_bottom_view = hasViews.internalFindViewById(R.id.ll_bottom_view);

    v_top = hasViews.internalFindViewById(R.id.v_top);
    v_bottom = hasViews.internalFindViewById(R.id.v_bottom);

    ll_like = hasViews.internalFindViewById(R.id.ll_like);
    ll_contact = hasViews.internalFindViewById(R.id.ll_contact);

    iv_sms_love = hasViews.internalFindViewById(R.id.iv_sms_love);
    iv_sms_chat = hasViews.internalFindViewById(R.id.iv_sms_chat);
    iv_like = hasViews.internalFindViewById(R.id.iv_like);
    tv_sms_love = hasViews.internalFindViewById(R.id.tv_sms_love);

    tv_free_video = hasViews.internalFindViewById(R.id.tv_free_video);
    tv_fullscreen = hasViews.internalFindViewById(R.id.tv_fullscreen);

    v_video = hasViews.internalFindViewById(R.id.v_video);
    iv_play = hasViews.internalFindViewById(R.id.iv_play);

    // The null checks let a layout that lacks one of these views still bind the rest.
    if (v_video!=null) {
      v_video.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          VideoPlaysActivity_.this.onViewClick();
        }
      });
    }
    if (tv_fullscreen!=null) {
      tv_fullscreen.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          VideoPlaysActivity_.this.onFullScreen();
        }
      });
    }
    if (rl_video_call!=null) {
      rl_video_call.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          VideoPlaysActivity_.this.onVideoCall();
        }
      });
    }
    if (ll_like!=null) {
      ll_like.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          VideoPlaysActivity_.this.onLike();
        }
      });
    }
    if (ll_contact!=null) {
      ll_contact.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          VideoPlaysActivity_.this.onContact();
        }
      });
    }
    // Called last, so initView sees every field assigned and every listener set.
    initView();
  }

  /**
   * Keeps the originating fragment, if any, so that a result is delivered to the fragment that
   * started the activity rather than only to its host activity.
   */
  public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

    private Fragment fragment_;

    private androidx.fragment.app.Fragment fragmentSupport_;

    public IntentBuilder_(Context context) {
      super(context, VideoPlaysActivity_.class);
    }

    public IntentBuilder_(Fragment fragment) {
      // getActivity() is null for a detached fragment, so the builder should be created from an
      // attached one.
      super(fragment.getActivity(), VideoPlaysActivity_.class);
      fragment_ = fragment;
    }

    public IntentBuilder_(androidx.fragment.app.Fragment fragment) {
      super(fragment.getActivity(), VideoPlaysActivity_.class);
      fragmentSupport_ = fragment;
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // The launch path is chosen in this order: androidx fragment, then platform fragment, then
      // an Activity context. A non-Activity context cannot receive results, so it falls back to
      // startActivity and requestCode is not used.
      if (fragmentSupport_ != null) {
        fragmentSupport_.startActivityForResult(intent, requestCode);
      } else {
        if (fragment_ != null) {
          fragment_.startActivityForResult(intent, requestCode, lastOptions);
        } else {
          if (context instanceof Activity) {
            ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
          } else {
            context.startActivity(intent, lastOptions);
          }
        }
      }
      // The returned starter wraps the same context the builder was created with.
      return new PostActivityStarter(context);
    }
  }
}
