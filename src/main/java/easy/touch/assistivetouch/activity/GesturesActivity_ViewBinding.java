/*
 * Wires a GesturesActivity's views to its fields and routes clicks on its three click layouts to
 * the activity's onViewClicked. The constructor finds each required view by id and casts it to its
 * field's type. It also gives each of the three layouts a debouncing listener. unbind later nulls
 * every field it set and removes those listeners. Construction must come first, and unbind may run
 * only once per binding.
 */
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

public class GesturesActivity_ViewBinding implements Unbinder {
  private GesturesActivity target;

  /**
   * Each of these three keeps the layout that got a listener, so unbind can still detach it after
   * the activity's fields are nulled.
   */
  private View oneClickLayClickView;

  private View douClickLayClickView;

  private View longClickLayClickView;

  @UiThread
  public GesturesActivity_ViewBinding(GesturesActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GesturesActivity_ViewBinding(final GesturesActivity target, View source) {
    this.target = target;

    View view;
    target.oneFuncTxt = Utils.findRequiredViewAsType(source, R.id.oneFucn_txt, "field 'oneFuncTxt'", TextView.class);
    // Fetched as a plain View first so one reference can be cast for the field, kept for unbind
    // and given the listener; castView fails if the view is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.oneClick_lay, "field 'oneClickLay' and method 'onViewClicked'");
    target.oneClickLay = Utils.castView(view, R.id.oneClick_lay, "field 'oneClickLay'", LinearLayout.class);
    oneClickLayClickView = view;
    // All three layouts call the same onViewClicked, and the clicked view passed in is the only
    // thing that tells them apart in that call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.douFuncTxt = Utils.findRequiredViewAsType(source, R.id.douFucn_txt, "field 'douFuncTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.douClick_lay, "field 'douClickLay' and method 'onViewClicked'");
    target.douClickLay = Utils.castView(view, R.id.douClick_lay, "field 'douClickLay'", LinearLayout.class);
    douClickLayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.longFuncTxt = Utils.findRequiredViewAsType(source, R.id.longFucn_txt, "field 'longFuncTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.longClick_lay, "field 'longClickLay' and method 'onViewClicked'");
    target.longClickLay = Utils.castView(view, R.id.longClick_lay, "field 'longClickLay'", LinearLayout.class);
    longClickLayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.linearLayoutAds = Utils.findRequiredViewAsType(source, R.id.linearLayoutAds, "field 'linearLayoutAds'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GesturesActivity target = this.target;
    // A second call throws here, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.oneFuncTxt = null;
    target.oneClickLay = null;
    target.douFuncTxt = null;
    target.douClickLay = null;
    target.longFuncTxt = null;
    target.longClickLay = null;
    target.linearLayoutAds = null;

    oneClickLayClickView.setOnClickListener(null);
    oneClickLayClickView = null;
    douClickLayClickView.setOnClickListener(null);
    douClickLayClickView = null;
    longClickLayClickView.setOnClickListener(null);
    longClickLayClickView = null;
  }
}
