package easy.touch.assistivetouch.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import easy.touch.assistivetouch.R;

/**
 * Binds GesturesActivity's views and sends clicks on the three gesture rows to onViewClicked.
 * unbind() reverses this and can run only once.
 */
public class GesturesActivity_ViewBinding implements Unbinder {
  private GesturesActivity target;

  private View view2131362030;

  private View view2131361876;

  private View view2131361995;

  @UiThread
  public GesturesActivity_ViewBinding(GesturesActivity target) {
    // The decor view is the window root, so every id in the activity's layout can be found from
    // it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GesturesActivity_ViewBinding(final GesturesActivity target, View source) {
    this.target = target;

    View view;
    target.oneFucnTxt = Utils.findRequiredViewAsType(source, R.id.oneFucn_txt, "field 'oneFucnTxt'", TextView.class);
    // This throws if oneClick_lay is missing from source, so the layout must keep all of these
    // ids.
    view = Utils.findRequiredView(source, R.id.oneClick_lay, "field 'oneClickLay' and method 'onViewClicked'");
    target.oneClickLay = Utils.castView(view, R.id.oneClick_lay, "field 'oneClickLay'", LinearLayout.class);
    // Kept only so unbind() can detach this listener.
    view2131362030 = view;
    // Debouncing drops rapid repeat taps, so a double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.douFucnTxt = Utils.findRequiredViewAsType(source, R.id.douFucn_txt, "field 'douFucnTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.douClick_lay, "field 'douClickLay' and method 'onViewClicked'");
    target.douClickLay = Utils.castView(view, R.id.douClick_lay, "field 'douClickLay'", LinearLayout.class);
    view2131361876 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.longFucnTxt = Utils.findRequiredViewAsType(source, R.id.longFucn_txt, "field 'longFucnTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.longClick_lay, "field 'longClickLay' and method 'onViewClicked'");
    target.longClickLay = Utils.castView(view, R.id.longClick_lay, "field 'longClickLay'", LinearLayout.class);
    view2131361995 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The ads container is bound without a click listener.
    target.linearLayoutAds = Utils.findRequiredViewAsType(source, R.id.linearLayoutAds, "field 'linearLayoutAds'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GesturesActivity target = this.target;
    // A second unbind() fails here because target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.oneFucnTxt = null;
    target.oneClickLay = null;
    target.douFucnTxt = null;
    target.douClickLay = null;
    target.longFucnTxt = null;
    target.longClickLay = null;
    target.linearLayoutAds = null;

    // The listeners capture target, so detaching them stops the views from holding the activity.
    view2131362030.setOnClickListener(null);
    view2131362030 = null;
    view2131361876.setOnClickListener(null);
    view2131361876 = null;
    view2131361995.setOnClickListener(null);
    view2131361995 = null;
  }
}
