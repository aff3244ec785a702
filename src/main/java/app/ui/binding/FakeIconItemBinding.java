/*
 * Binds the fake_icon_item layout, a LinearLayout root with an ImageView and a TextView below it.
 * bind finds the two children by id, reuses the root itself as layoutItem, and passes all of them
 * to the private constructor. A missing child throws an exception carrying its resource name.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import privacy.space.hide.app.R;

import app.tile.config.StringDecryptor;

public final class FakeIconItemBinding implements ViewBinding {
  @NonNull

  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  /**
   * Same object as rootView, since bind casts the root view rather than looking it up.
   */
  @NonNull
  public final LinearLayout layoutItem;

  @NonNull
  public final TextView tvName;

  @NonNull
  public static FakeIconItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FakeIconItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fake_icon_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  private FakeIconItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivIcon, @NonNull LinearLayout layoutItem,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.layoutItem = layoutItem;
    this.tvName = tvName;
  }

  @NonNull
  public static FakeIconItemBinding bind(@NonNull View view) {
    int id;
    // A failed lookup breaks out with id still naming the view that was missing.
    missingId: {
      id = R.id.iv_icon;
      ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_icon);
      if (ivIcon == null) {
        break missingId;
      }

      // findChildViewById searches only the children, so the root is taken by cast instead; a root
      // that is not a LinearLayout throws ClassCastException here.
      LinearLayout layoutItem = (LinearLayout) view;

      id = R.id.tv_name;
      TextView tvName = (TextView) ViewBindings.findChildViewById(view, R.id.tv_name);
      if (tvName == null) {
        break missingId;
      }

      return new FakeIconItemBinding((LinearLayout) view, ivIcon, layoutItem, tvName);
    }
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException(StringDecryptor.decrypt(new byte[]{}, new byte[]{}).concat(resourceName));
  }
}
