/*
 * Gives typed access to the root of the activity_empty layout, a FrameLayout with no child
 * lookups. Both inflate overloads end in bind, which checks only for null and casts the root.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import privacy.space.hide.app.R;

import app.tile.config.StringDecryptor;

public final class ActivityEmptyBinding implements ViewBinding {
  @NonNull

  private final FrameLayout rootView;

  @NonNull
  public static ActivityEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root; a true attachToParent then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  private ActivityEmptyBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static ActivityEmptyBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException(StringDecryptor.decrypt(new byte[]{}, new byte[]{}));
    }

    // A root that is not a FrameLayout fails here with ClassCastException.
    return new ActivityEmptyBinding((FrameLayout) rootView);
  }
}
