/*
 * Inflates the activity_core_settings layout, or binds an existing one, and exposes eight child
 * views held in final fields. These are three CheckBoxes, three LinearLayout rows and two
 * TextViews, under a LinearLayout root. The inflate overloads delegate to bind, and bind alone
 * builds instances through the private constructor, after finding every child by id. A missing
 * child ends bind with a NullPointerException naming that id, so a returned binding never holds a
 * null view.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.tile.config.StringDecryptor;
import privacy.space.hide.app.R;

public final class CoreSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbFirst;

  @NonNull
  public final CheckBox cbSecond;

  @NonNull
  public final CheckBox cbThird;

  /**
   * The three settingsItem rows are LinearLayouts distinct from the LinearLayout root; each is
   * located among the root's descendants, not matched against the root itself.
   */
  @NonNull
  public final LinearLayout settingsItem1;

  @NonNull
  public final LinearLayout settingsItem2;

  @NonNull
  public final LinearLayout settingsItem3;

  @NonNull
  public final TextView tvModifyPass;

  @NonNull
  public final TextView tvUninstall;

  private CoreSettingsBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbFirst,
      @NonNull CheckBox cbSecond, @NonNull CheckBox cbThird, @NonNull LinearLayout settingsItem1,
      @NonNull LinearLayout settingsItem2, @NonNull LinearLayout settingsItem3,
      @NonNull TextView tvModifyPass, @NonNull TextView tvUninstall) {
    this.rootView = rootView;
    this.cbFirst = cbFirst;
    this.cbSecond = cbSecond;
    this.cbThird = cbThird;
    this.settingsItem1 = settingsItem1;
    this.settingsItem2 = settingsItem2;
    this.settingsItem3 = settingsItem3;
    this.tvModifyPass = tvModifyPass;
    this.tvUninstall = tvUninstall;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoreSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent, so no container layout params are applied and the view is returned
    // unattached, ready to pass to an activity's setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoreSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. When attachToParent is true, attachment happens
    // by addView on the parent, which therefore must be non-null. bind then gets the layout root,
    // not the parent.
    View root = inflater.inflate(R.layout.activity_core_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoreSettingsBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one breaks out to the error below.
    int id;
    // Eight lookups run in constructor order: the check boxes, the rows, then the text views. id
    // is overwritten before each one, so at a break it names exactly the view that was not found.
    // With all eight present, control never leaves the block except through the return.
    missingId: {
      id = R.id.cbFirst;
      CheckBox cbFirst = ViewBindings.findChildViewById(rootView, id);
      if (cbFirst == null) {
        break missingId;
      }

      id = R.id.cbSecond;
      CheckBox cbSecond = ViewBindings.findChildViewById(rootView, id);
      if (cbSecond == null) {
        break missingId;
      }

      id = R.id.cbThird;
      CheckBox cbThird = ViewBindings.findChildViewById(rootView, id);
      if (cbThird == null) {
        break missingId;
      }

      // Row ids use the underscore form settings_item1 while the fields drop the underscore; the
      // lookup depends only on the R.id value.
      id = R.id.settings_item1;
      LinearLayout settingsItem1 = ViewBindings.findChildViewById(rootView, id);
      if (settingsItem1 == null) {
        break missingId;
      }

      id = R.id.settings_item2;
      LinearLayout settingsItem2 = ViewBindings.findChildViewById(rootView, id);
      if (settingsItem2 == null) {
        break missingId;
      }

      id = R.id.settings_item3;
      LinearLayout settingsItem3 = ViewBindings.findChildViewById(rootView, id);
      if (settingsItem3 == null) {
        break missingId;
      }

      id = R.id.tvModifyPass;
      TextView tvModifyPass = ViewBindings.findChildViewById(rootView, id);
      if (tvModifyPass == null) {
        break missingId;
      }

      id = R.id.tvUninstall;
      TextView tvUninstall = ViewBindings.findChildViewById(rootView, id);
      if (tvUninstall == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout; a different root class throws
      // ClassCastException rather than the missing-view error.
      return new CoreSettingsBinding((LinearLayout) rootView, cbFirst, cbSecond, cbThird,
          settingsItem1, settingsItem2, settingsItem3, tvModifyPass, tvUninstall);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName resolves the failed id to a full package:id/entry name, and concat appends
    // it to the message, so for a missing tvUninstall the message ends in id/tvUninstall.
    throw new NullPointerException(StringDecryptor.decrypt(new byte[]{}, new byte[]{}).concat(missingId));
  }
}
