/*
 * Binds the views of the fragment's home layout with ButterKnife. The constructor looks up six
 * groups of an image, a text and a clickable row, plus the home container and the ads container.
 * It stores each one in the fragment's fields and sends all six row clicks to the fragment's
 * onViewClicked. The six row views are also kept here so that unbind can detach their listeners.
 * unbind clears everything, may run only once per binding, and leaves the fragment's view fields
 * null afterwards.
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

public class HomeLayout_Fragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here as its already-cleared marker.
   */
  private HomeLayout_Fragment target;

  /**
   * Each layNClickView keeps the row that received a click listener so unbind can remove it. The
   * fragment's own field is nulled first, so this separate reference is what lets the listener be
   * cleared.
   */
  private View lay1ClickView;

  private View lay2ClickView;

  private View lay3ClickView;

  private View lay4ClickView;

  private View lay5ClickView;

  private View lay6ClickView;

  @UiThread
  public HomeLayout_Fragment_ViewBinding(final HomeLayout_Fragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException carrying the quoted description when the
    // id is missing from source or has a different type. A layout change therefore fails here at
    // bind time, not later as a NullPointerException.
    target.ivLay1 = Utils.findRequiredViewAsType(source, R.id.iv_lay1, "field 'ivLay1'", ImageView.class);
    target.tvLay1 = Utils.findRequiredViewAsType(source, R.id.tv_lay1, "field 'tvLay1'", TextView.class);
    // The row is found once as a plain View so the same reference serves the typed field, the
    // stored click view and the listener. The description names both uses for the error message.
    view = Utils.findRequiredView(source, R.id.lay1, "field 'lay1' and method 'onViewClicked'");
    target.lay1 = Utils.castView(view, R.id.lay1, "field 'lay1'", LinearLayout.class);
    lay1ClickView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap reaches onViewClicked
    // once. The fragment tells the rows apart by the clicked view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivLay2 = Utils.findRequiredViewAsType(source, R.id.iv_lay2, "field 'ivLay2'", ImageView.class);
    target.tvLay2 = Utils.findRequiredViewAsType(source, R.id.tv_lay2, "field 'tvLay2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lay2, "field 'lay2' and method 'onViewClicked'");
    target.lay2 = Utils.castView(view, R.id.lay2, "field 'lay2'", LinearLayout.class);
    lay2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivLay3 = Utils.findRequiredViewAsType(source, R.id.iv_lay3, "field 'ivLay3'", ImageView.class);
    target.tvLay3 = Utils.findRequiredViewAsType(source, R.id.tv_lay3, "field 'tvLay3'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lay3, "field 'lay3' and method 'onViewClicked'");
    target.lay3 = Utils.castView(view, R.id.lay3, "field 'lay3'", LinearLayout.class);
    lay3ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivLay4 = Utils.findRequiredViewAsType(source, R.id.iv_lay4, "field 'ivLay4'", ImageView.class);
    target.tvLay4 = Utils.findRequiredViewAsType(source, R.id.tv_lay4, "field 'tvLay4'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lay4, "field 'lay4' and method 'onViewClicked'");
    target.lay4 = Utils.castView(view, R.id.lay4, "field 'lay4'", LinearLayout.class);
    lay4ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivLay5 = Utils.findRequiredViewAsType(source, R.id.iv_lay5, "field 'ivLay5'", ImageView.class);
    target.tvLay5 = Utils.findRequiredViewAsType(source, R.id.tv_lay5, "field 'tvLay5'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lay5, "field 'lay5' and method 'onViewClicked'");
    target.lay5 = Utils.castView(view, R.id.lay5, "field 'lay5'", LinearLayout.class);
    lay5ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivLay6 = Utils.findRequiredViewAsType(source, R.id.iv_lay6, "field 'ivLay6'", ImageView.class);
    target.tvLay6 = Utils.findRequiredViewAsType(source, R.id.tv_lay6, "field 'tvLay6'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lay6, "field 'lay6' and method 'onViewClicked'");
    target.lay6 = Utils.castView(view, R.id.lay6, "field 'lay6'", LinearLayout.class);
    lay6ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The two containers get no listener, so unbind only nulls their fields.
    target.layHome = Utils.findRequiredViewAsType(source, R.id.layHome, "field 'layHome'", LinearLayout.class);
    target.linearLayoutAds = Utils.findRequiredViewAsType(source, R.id.linearLayoutAds, "field 'linearLayoutAds'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading and clearing target first makes a second unbind throw instead of nulling fields
    // again on the same fragment.
    HomeLayout_Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLay1 = null;
    target.tvLay1 = null;
    target.lay1 = null;
    target.ivLay2 = null;
    target.tvLay2 = null;
    target.lay2 = null;
    target.ivLay3 = null;
    target.tvLay3 = null;
    target.lay3 = null;
    target.ivLay4 = null;
    target.tvLay4 = null;
    target.lay4 = null;
    target.ivLay5 = null;
    target.tvLay5 = null;
    target.lay5 = null;
    target.ivLay6 = null;
    target.tvLay6 = null;
    target.lay6 = null;
    target.layHome = null;
    target.linearLayoutAds = null;

    // Removing the listeners drops the anonymous listeners' references to the fragment, so a view
    // that outlives this binding does not keep the fragment reachable.
    lay1ClickView.setOnClickListener(null);
    lay1ClickView = null;
    lay2ClickView.setOnClickListener(null);
    lay2ClickView = null;
    lay3ClickView.setOnClickListener(null);
    lay3ClickView = null;
    lay4ClickView.setOnClickListener(null);
    lay4ClickView = null;
    lay5ClickView.setOnClickListener(null);
    lay5ClickView = null;
    lay6ClickView.setOnClickListener(null);
    lay6ClickView = null;
  }
}
