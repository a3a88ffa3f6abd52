/*
 * Binds MainActivity's view fields to the views with matching ids and routes clicks on eight of
 * them to onViewClicked. Each lookup fails with an exception if a required view is missing or has
 * the wrong type, so the layout must contain every id used here. unbind reverses the work: it
 * nulls the activity's fields and detaches the click listeners through the view references kept in
 * this object.
 */
package easy.touch.assistivetouch.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import easy.touch.assistivetouch.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * These references exist only so unbind can remove the click listeners it set; they are cleared
   * there.
   */
  private View lnlIconClickView;
  private View lnlDisplayClickView;
  private View gestureClickView;
  private View swFloatClickView;
  private View lnlFloatClickView;
  private View lnlLayoutClickView;
  private View lnlColorClickView;
  private View lnlPolicyClickView;

  /**
   * Searches the window's decor view, so it works only after MainActivity has called
   * setContentView.
   */
  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // The hide switch gets no click listener here; its changes are handled by the checked-change
    // listener set in MainActivity.setViews.
    target.swHide = Utils.findRequiredViewAsType(source, R.id.sw_hide, "field 'swHide'", Switch.class);
    view = Utils.findRequiredView(source, R.id.lnl_icon, "field 'lnlIcon' and method 'onViewClicked'");
    target.lnlIcon = Utils.castView(view, R.id.lnl_icon, "field 'lnlIcon'", LinearLayout.class);
    lnlIconClickView = view;
    // Each listener forwards the clicked view, so onViewClicked tells sources apart by id. The
    // debouncing listener drops a rapid repeat click before it reaches the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.lnl_display, "field 'lnlDisplay' and method 'onViewClicked'");
    target.lnlDisplay = Utils.castView(view, R.id.lnl_display, "field 'lnlDisplay'", LinearLayout.class);
    lnlDisplayClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.Gesture, "field 'Gesture' and method 'onViewClicked'");
    target.Gesture = Utils.castView(view, R.id.Gesture, "field 'Gesture'", LinearLayout.class);
    gestureClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.sw_float, "field 'swFloat' and method 'onViewClicked'");
    target.swFloat = Utils.castView(view, R.id.sw_float, "field 'swFloat'", Switch.class);
    swFloatClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.lnl_float, "field 'lnlFloat' and method 'onViewClicked'");
    target.lnlFloat = Utils.castView(view, R.id.lnl_float, "field 'lnlFloat'", LinearLayout.class);
    lnlFloatClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.lnl_layout, "field 'lnlLayout' and method 'onViewClicked'");
    target.lnlLayout = Utils.castView(view, R.id.lnl_layout, "field 'lnlLayout'", LinearLayout.class);
    lnlLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.lnl_color, "field 'lnlColor' and method 'onViewClicked'");
    target.lnlColor = Utils.castView(view, R.id.lnl_color, "field 'lnlColor'", LinearLayout.class);
    lnlColorClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // These views are bound for field access only and get no click handler.
    target.mainScreen = Utils.findRequiredViewAsType(source, R.id.main_screen, "field 'mainScreen'", ScrollView.class);
    target.splashScreen = Utils.findRequiredViewAsType(source, R.id.splash_screen, "field 'splashScreen'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.lnl_policy, "field 'lnlPolicy' and method 'onViewClicked'");
    target.lnlPolicy = Utils.castView(view, R.id.lnl_policy, "field 'lnlPolicy'", LinearLayout.class);
    lnlPolicyClickView = view;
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
    MainActivity target = this.target;
    // A second call throws, because the target reference is cleared first and checked on entry.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swHide = null;
    target.lnlIcon = null;
    target.lnlDisplay = null;
    target.Gesture = null;
    target.swFloat = null;
    target.lnlFloat = null;
    target.lnlLayout = null;
    target.lnlColor = null;
    target.mainScreen = null;
    target.splashScreen = null;
    target.lnlPolicy = null;
    target.linearLayoutAds = null;

    // Detaching each listener drops its reference to the activity, so the views no longer call
    // back into it.
    lnlIconClickView.setOnClickListener(null);
    lnlIconClickView = null;
    lnlDisplayClickView.setOnClickListener(null);
    lnlDisplayClickView = null;
    gestureClickView.setOnClickListener(null);
    gestureClickView = null;
    swFloatClickView.setOnClickListener(null);
    swFloatClickView = null;
    lnlFloatClickView.setOnClickListener(null);
    lnlFloatClickView = null;
    lnlLayoutClickView.setOnClickListener(null);
    lnlLayoutClickView = null;
    lnlColorClickView.setOnClickListener(null);
    lnlColorClickView = null;
    lnlPolicyClickView.setOnClickListener(null);
    lnlPolicyClickView = null;
  }
}
