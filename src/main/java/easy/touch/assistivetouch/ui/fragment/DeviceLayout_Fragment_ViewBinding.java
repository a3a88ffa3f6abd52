/*
 * Connects DeviceLayout_Fragment's annotated fields to views in the inflated layout and routes
 * taps on the seven slot containers to the fragment's onViewClicked. The constructor is reached
 * through ButterKnife.bind. It looks up each view by id, throws if one is missing or of another
 * type, and keeps each clickable container so its listener can be removed later. unbind reverses
 * all of this and drops the fragment reference, so it may run only once per binding.
 */
package easy.touch.assistivetouch.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import easy.touch.assistivetouch.R;

public class DeviceLayout_Fragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private DeviceLayout_Fragment target;

  /**
   * Each holds the same View as the matching lay field, kept here so unbind can still reach it
   * after that field is nulled.
   */
  private View lay7ClickView;
  private View lay8ClickView;
  private View lay9ClickView;
  private View lay10ClickView;
  private View lay11ClickView;
  private View lay12ClickView;
  private View lay13ClickView;

  @UiThread
  public DeviceLayout_Fragment_ViewBinding(final DeviceLayout_Fragment target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the exception thrown when the id is absent or the
    // view has the wrong type, so layout ids and fields must stay in step.
    target.ivLay7 = Utils.findRequiredViewAsType(source, R.id.iv_lay7, "field 'ivLay7'", ImageView.class);
    target.tvLay7 = Utils.findRequiredViewAsType(source, R.id.tv_lay7, "field 'tvLay7'", TextView.class);
    // lay7 is looked up once and used for both the field and the click listener, which is why its
    // description names both the field and the method.
    view = Utils.findRequiredView(source, R.id.lay7, "field 'lay7' and method 'onViewClicked'");
    target.lay7 = Utils.castView(view, R.id.lay7, "field 'lay7'", LinearLayout.class);
    lay7ClickView = view;
    // DebouncingOnClickListener ignores further clicks on debounced views until the main thread
    // has run again, so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivLay8 = Utils.findRequiredViewAsType(source, R.id.iv_lay8, "field 'ivLay8'", ImageView.class);
    target.tvLay8 = Utils.findRequiredViewAsType(source, R.id.tv_lay8, "field 'tvLay8'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lay8, "field 'lay8' and method 'onViewClicked'");
    target.lay8 = Utils.castView(view, R.id.lay8, "field 'lay8'", LinearLayout.class);
    lay8ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivLay9 = Utils.findRequiredViewAsType(source, R.id.iv_lay9, "field 'ivLay9'", ImageView.class);
    target.tvLay9 = Utils.findRequiredViewAsType(source, R.id.tv_lay9, "field 'tvLay9'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lay9, "field 'lay9' and method 'onViewClicked'");
    target.lay9 = Utils.castView(view, R.id.lay9, "field 'lay9'", LinearLayout.class);
    lay9ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Slot 10 binds an icon and a container but no label, matching the fields the fragment
    // declares.
    target.ivLay10 = Utils.findRequiredViewAsType(source, R.id.iv_lay10, "field 'ivLay10'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lay10, "field 'lay10' and method 'onViewClicked'");
    target.lay10 = Utils.castView(view, R.id.lay10, "field 'lay10'", LinearLayout.class);
    lay10ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivLay11 = Utils.findRequiredViewAsType(source, R.id.iv_lay11, "field 'ivLay11'", ImageView.class);
    target.tvLay11 = Utils.findRequiredViewAsType(source, R.id.tv_lay11, "field 'tvLay11'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lay11, "field 'lay11' and method 'onViewClicked'");
    target.lay11 = Utils.castView(view, R.id.lay11, "field 'lay11'", LinearLayout.class);
    lay11ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivLay12 = Utils.findRequiredViewAsType(source, R.id.iv_lay12, "field 'ivLay12'", ImageView.class);
    target.tvLay12 = Utils.findRequiredViewAsType(source, R.id.tv_lay12, "field 'tvLay12'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lay12, "field 'lay12' and method 'onViewClicked'");
    target.lay12 = Utils.castView(view, R.id.lay12, "field 'lay12'", LinearLayout.class);
    lay12ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivLay13 = Utils.findRequiredViewAsType(source, R.id.iv_lay13, "field 'ivLay13'", ImageView.class);
    target.tvLay13 = Utils.findRequiredViewAsType(source, R.id.tv_lay13, "field 'tvLay13'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lay13, "field 'lay13' and method 'onViewClicked'");
    target.lay13 = Utils.castView(view, R.id.lay13, "field 'lay13'", LinearLayout.class);
    lay13ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These two get no listener; the fragment only resizes layDevice and places ads in
    // linearLayoutAds.
    target.layDevice = Utils.findRequiredViewAsType(source, R.id.layDevice, "field 'layDevice'", LinearLayout.class);
    target.linearLayoutAds = Utils.findRequiredViewAsType(source, R.id.linearLayoutAds, "field 'linearLayoutAds'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local and clearing the field first makes a repeat call throw
    // IllegalStateException instead of clearing again.
    DeviceLayout_Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields releases its references to the view hierarchy so they are not
    // held after onDestroyView.
    target.ivLay7 = null;
    target.tvLay7 = null;
    target.lay7 = null;
    target.ivLay8 = null;
    target.tvLay8 = null;
    target.lay8 = null;
    target.ivLay9 = null;
    target.tvLay9 = null;
    target.lay9 = null;
    target.ivLay10 = null;
    target.lay10 = null;
    target.ivLay11 = null;
    target.tvLay11 = null;
    target.lay11 = null;
    target.ivLay12 = null;
    target.tvLay12 = null;
    target.lay12 = null;
    target.ivLay13 = null;
    target.tvLay13 = null;
    target.lay13 = null;
    target.layDevice = null;
    target.linearLayoutAds = null;

    // Removing the listeners stops the kept container views from calling back into the fragment
    // after unbind.
    lay7ClickView.setOnClickListener(null);
    lay7ClickView = null;
    lay8ClickView.setOnClickListener(null);
    lay8ClickView = null;
    lay9ClickView.setOnClickListener(null);
    lay9ClickView = null;
    lay10ClickView.setOnClickListener(null);
    lay10ClickView = null;
    lay11ClickView.setOnClickListener(null);
    lay11ClickView = null;
    lay12ClickView.setOnClickListener(null);
    lay12ClickView = null;
    lay13ClickView.setOnClickListener(null);
    lay13ClickView = null;
  }
}
