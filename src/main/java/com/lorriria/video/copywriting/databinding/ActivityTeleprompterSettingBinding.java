/*
 * Binds the activity_teleprompter_setting layout, whose 24 child views include three SeekBars, a
 * RadioGroup with three RadioButtons, a color RecyclerView, two image buttons, a MyScrollView and
 * ten TextViews. inflate builds the tree and passes its root to bind, which looks each view up by
 * id and fills one final field per view through the private constructor. Callers get an object
 * only when every view was found; otherwise bind throws and no partial binding escapes.
 */
package com.lorriria.video.copywriting.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIWindowInsetLayout2;
import com.lorriria.video.copywriting.R;
import com.lorriria.video.copywriting.view.MyScrollView;

public final class ActivityTeleprompterSettingBinding implements ViewBinding {
  /**
   * Kept private; getRoot hands it out typed as QMUIWindowInsetLayout2, matching the cast bind
   * applies to the inflated root.
   */
  @NonNull
  private final QMUIWindowInsetLayout2 rootView;

  @NonNull
  public final FrameLayout bannerView;

  /**
   * Its lookup in bind assigns findViewById's result to MyScrollView, so the element with id
   * msl_content must be that class or a subclass.
   */
  @NonNull
  public final MyScrollView mslContent;

  @NonNull
  public final QMUIAlphaImageButton qibOpen;

  @NonNull
  public final QMUIAlphaImageButton qibReferenceLine;

  /**
   * The three radio buttons are bound as their own fields besides rgProportion, so each button is
   * reachable without searching the group.
   */
  @NonNull
  public final RadioButton rb11;

  @NonNull
  public final RadioButton rb169;

  @NonNull
  public final RadioButton rb916;

  @NonNull
  public final RecyclerView recyclerColor;

  @NonNull
  public final RadioGroup rgProportion;

  @NonNull
  public final SeekBar sbCountdown;

  @NonNull
  public final SeekBar sbSize;

  @NonNull
  public final SeekBar sbSpeed;

  @NonNull
  public final QMUITopBarLayout topBar;

  @NonNull
  public final TextView tvColorTitle;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final TextView tvCountdownTitle;

  @NonNull
  public final TextView tvProportionTitle;

  @NonNull
  public final TextView tvReferenceLineTitle;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvSizeTitle;

  @NonNull
  public final TextView tvSpeed;

  @NonNull
  public final TextView tvSpeedTitle;

  /**
   * Declared as plain View, so an element of any view class with id v_line satisfies the lookup.
   */
  @NonNull
  public final View vLine;

  /**
   * Arguments are positional and many share a type (three SeekBars, ten TextViews), so swapping
   * two of them still compiles but binds the wrong view; the order here must match the call at the
   * end of bind.
   */
  private ActivityTeleprompterSettingBinding(@NonNull QMUIWindowInsetLayout2 rootView,
      @NonNull FrameLayout bannerView, @NonNull MyScrollView mslContent,
      @NonNull QMUIAlphaImageButton qibOpen, @NonNull QMUIAlphaImageButton qibReferenceLine,
      @NonNull RadioButton rb11, @NonNull RadioButton rb169, @NonNull RadioButton rb916,
      @NonNull RecyclerView recyclerColor, @NonNull RadioGroup rgProportion,
      @NonNull SeekBar sbCountdown, @NonNull SeekBar sbSize, @NonNull SeekBar sbSpeed,
      @NonNull QMUITopBarLayout topBar, @NonNull TextView tvColorTitle, @NonNull TextView tvContent,
      @NonNull TextView tvCountdown, @NonNull TextView tvCountdownTitle,
      @NonNull TextView tvProportionTitle, @NonNull TextView tvReferenceLineTitle,
      @NonNull TextView tvSize, @NonNull TextView tvSizeTitle, @NonNull TextView tvSpeed,
      @NonNull TextView tvSpeedTitle, @NonNull View vLine) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.mslContent = mslContent;
    this.qibOpen = qibOpen;
    this.qibReferenceLine = qibReferenceLine;
    this.rb11 = rb11;
    this.rb169 = rb169;
    this.rb916 = rb916;
    this.recyclerColor = recyclerColor;
    this.rgProportion = rgProportion;
    this.sbCountdown = sbCountdown;
    this.sbSize = sbSize;
    this.sbSpeed = sbSpeed;
    this.topBar = topBar;
    this.tvColorTitle = tvColorTitle;
    this.tvContent = tvContent;
    this.tvCountdown = tvCountdown;
    this.tvCountdownTitle = tvCountdownTitle;
    this.tvProportionTitle = tvProportionTitle;
    this.tvReferenceLineTitle = tvReferenceLineTitle;
    this.tvSize = tvSize;
    this.tvSizeTitle = tvSizeTitle;
    this.tvSpeed = tvSpeed;
    this.tvSpeedTitle = tvSpeedTitle;
    this.vLine = vLine;
  }

  @Override
  @NonNull
  public QMUIWindowInsetLayout2 getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeleprompterSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes from the XML are dropped and the result
    // stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }


  @NonNull
  public static ActivityTeleprompterSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build the root's layout params; attaching, if requested, happens
    // through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_teleprompter_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }


  /**
   * Twenty-four lookups run in a fixed order and the first failure ends them; id always holds the
   * id of the lookup in progress, so it names the view that broke the chain.
   */
  @NonNull
  public static ActivityTeleprompterSettingBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.bannerView;
      FrameLayout bannerView = rootView.findViewById(id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.msl_content;
      MyScrollView mslContent = rootView.findViewById(id);
      if (mslContent == null) {
        break missingId;
      }

      id = R.id.qib_open;
      QMUIAlphaImageButton qibOpen = rootView.findViewById(id);
      if (qibOpen == null) {
        break missingId;
      }

      id = R.id.qib_reference_line;
      QMUIAlphaImageButton qibReferenceLine = rootView.findViewById(id);
      if (qibReferenceLine == null) {
        break missingId;
      }

      // Example: a layout with rb_1_1 but no rb_16_9 passes this check, then breaks out at the
      // next one with id still set to R.id.rb_16_9, and the message names rb_16_9.
      id = R.id.rb_1_1;
      RadioButton rb11 = rootView.findViewById(id);
      if (rb11 == null) {
        break missingId;
      }

      id = R.id.rb_16_9;
      RadioButton rb169 = rootView.findViewById(id);
      if (rb169 == null) {
        break missingId;
      }

      id = R.id.rb_9_16;
      RadioButton rb916 = rootView.findViewById(id);
      if (rb916 == null) {
        break missingId;
      }

      id = R.id.recycler_color;
      RecyclerView recyclerColor = rootView.findViewById(id);
      if (recyclerColor == null) {
        break missingId;
      }

      id = R.id.rg_proportion;
      RadioGroup rgProportion = rootView.findViewById(id);
      if (rgProportion == null) {
        break missingId;
      }

      // Each SeekBar is assigned by declared type, so an element with one of these ids that is not
      // a SeekBar fails with ClassCastException, not with the missing-view message.
      id = R.id.sb_countdown;
      SeekBar sbCountdown = rootView.findViewById(id);
      if (sbCountdown == null) {
        break missingId;
      }

      id = R.id.sb_size;
      SeekBar sbSize = rootView.findViewById(id);
      if (sbSize == null) {
        break missingId;
      }

      id = R.id.sb_speed;
      SeekBar sbSpeed = rootView.findViewById(id);
      if (sbSpeed == null) {
        break missingId;
      }

      id = R.id.topBar;
      QMUITopBarLayout topBar = rootView.findViewById(id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tv_color_title;
      TextView tvColorTitle = rootView.findViewById(id);
      if (tvColorTitle == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_countdown;
      TextView tvCountdown = rootView.findViewById(id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.tv_countdown_title;
      TextView tvCountdownTitle = rootView.findViewById(id);
      if (tvCountdownTitle == null) {
        break missingId;
      }

      id = R.id.tv_proportion_title;
      TextView tvProportionTitle = rootView.findViewById(id);
      if (tvProportionTitle == null) {
        break missingId;
      }

      id = R.id.tv_reference_line_title;
      TextView tvReferenceLineTitle = rootView.findViewById(id);
      if (tvReferenceLineTitle == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = rootView.findViewById(id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.tv_size_title;
      TextView tvSizeTitle = rootView.findViewById(id);
      if (tvSizeTitle == null) {
        break missingId;
      }

      id = R.id.tv_speed;
      TextView tvSpeed = rootView.findViewById(id);
      if (tvSpeed == null) {
        break missingId;
      }

      id = R.id.tv_speed_title;
      TextView tvSpeedTitle = rootView.findViewById(id);
      if (tvSpeedTitle == null) {
        break missingId;
      }

      // Last lookup; passing it means every one of the twenty-four views exists in this tree.
      id = R.id.v_line;
      View vLine = rootView.findViewById(id);
      if (vLine == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top element is not a
      // QMUIWindowInsetLayout2, even though every child was found.
      return new ActivityTeleprompterSettingBinding((QMUIWindowInsetLayout2) rootView, bannerView,
          mslContent, qibOpen, qibReferenceLine, rb11, rb169, rb916, recyclerColor, rgProportion,
          sbCountdown, sbSize, sbSpeed, topBar, tvColorTitle, tvContent, tvCountdown,
          tvCountdownTitle, tvProportionTitle, tvReferenceLineTitle, tvSize, tvSizeTitle, tvSpeed,
          tvSpeedTitle, vLine);
    }
    // getResourceName turns the int id into its package:id/name form so the error names the view
    // rather than showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
