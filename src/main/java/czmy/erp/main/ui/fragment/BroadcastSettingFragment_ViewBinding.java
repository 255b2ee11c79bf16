/*
 * Connects BroadcastSettingFragment to its inflated layout. The constructor finds both text fields
 * and ten clickable views in the source view and keeps them. It routes each click to the fragment
 * method of the same name through ButterKnife's DebouncingOnClickListener. unbind reverses this by
 * clearing the fragment's fields and removing every listener, so the views no longer reach the
 * fragment. The constructor must run against the fragment's root view before the fields are used,
 * and unbind may be called only once after that.
 */
package czmy.erp.main.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import czmy.erp.R;

public class BroadcastSettingFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs; a null value here marks the bindings as already cleared.
   */
  private BroadcastSettingFragment target;

  /**
   * Each clicked view is kept in its own field only so that unbind can later remove the listener
   * it was given.
   */
  private View view2131296604;

  private View view2131296593;

  private View view2131296361;

  private View view2131296622;

  private View view2131296726;

  private View view2131296530;

  private View view2131296508;

  private View view2131296424;

  private View view2131296447;

  private View view2131296528;

  @UiThread
  public BroadcastSettingFragment_ViewBinding(final BroadcastSettingFragment target,
      View source) {
    this.target = target;

    // view is reused as a scratch variable for each lookup below before it is copied into its own
    // field.
    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the quoted field, if the id is
    // absent from source or the view found is not an EditText.
    target.interval_et = Utils.findRequiredViewAsType(source, R.id.interval_et, "field 'interval_et'", EditText.class);
    target.prefixconfig_et = Utils.findRequiredViewAsType(source, R.id.prefixconfig_et, "field 'prefixconfig_et'", EditText.class);
    view = Utils.findRequiredView(source, R.id.sound, "method 'sound'");
    view2131296604 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam casts the clicked view to CheckBox for the fragment's parameter and throws
        // IllegalStateException if the view with this id is of another type; the eight switch
        // handlers are all wired this same way.
        target.sound(Utils.<CheckBox>castParam(p0, "doClick", 0, "sound", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.shock, "method 'shock'");
    view2131296593 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shock(Utils.<CheckBox>castParam(p0, "doClick", 0, "shock", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.conscan, "method 'conscan'");
    view2131296361 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.conscan(Utils.<CheckBox>castParam(p0, "doClick", 0, "conscan", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.statusbar_switch, "method 'statusbar_switch'");
    view2131296622 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.statusbar_switch(Utils.<CheckBox>castParam(p0, "doClick", 0, "statusbar_switch", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.wakeup, "method 'wakeup'");
    view2131296726 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wakeup(Utils.<CheckBox>castParam(p0, "doClick", 0, "wakeup", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.presound, "method 'presound'");
    view2131296530 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.presound(Utils.<CheckBox>castParam(p0, "doClick", 0, "presound", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.nfcswitch, "method 'nfcswitch'");
    view2131296508 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nfcswitch(Utils.<CheckBox>castParam(p0, "doClick", 0, "nfcswitch", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.gpsswitch, "method 'gpsswitch'");
    view2131296424 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gpsswitch(Utils.<CheckBox>castParam(p0, "doClick", 0, "gpsswitch", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.interval_bt, "method 'intervalConfig'");
    view2131296447 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The last two handlers take a Button instead of a CheckBox, matching the parameters of
        // intervalConfig and prefixconfig.
        target.intervalConfig(Utils.<Button>castParam(p0, "doClick", 0, "intervalConfig", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.prefixconfig_bt, "method 'prefixconfig'");
    view2131296528 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.prefixconfig(Utils.<Button>castParam(p0, "doClick", 0, "prefixconfig", 0));
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BroadcastSettingFragment target = this.target;
    // A second unbind fails here instead of dereferencing view fields that were already set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first makes any later unbind call hit the check above.
    this.target = null;

    target.interval_et = null;
    target.prefixconfig_et = null;

    // Removing each listener drops the anonymous listener that captured the fragment, so the views
    // no longer keep the fragment reachable; the field is then nulled as well.
    view2131296604.setOnClickListener(null);
    view2131296604 = null;
    view2131296593.setOnClickListener(null);
    view2131296593 = null;
    view2131296361.setOnClickListener(null);
    view2131296361 = null;
    view2131296622.setOnClickListener(null);
    view2131296622 = null;
    view2131296726.setOnClickListener(null);
    view2131296726 = null;
    view2131296530.setOnClickListener(null);
    view2131296530 = null;
    view2131296508.setOnClickListener(null);
    view2131296508 = null;
    view2131296424.setOnClickListener(null);
    view2131296424 = null;
    view2131296447.setOnClickListener(null);
    view2131296447 = null;
    view2131296528.setOnClickListener(null);
    view2131296528 = null;
  }
}
