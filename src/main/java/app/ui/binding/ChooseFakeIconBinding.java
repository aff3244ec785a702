/*
 * Inflates the dialog_choose_fake_icon layout, or wraps an already inflated one, and holds its
 * RelativeLayout root, a RecyclerView and a close ImageView in final fields. Both inflate
 * overloads end in bind, and bind is the only caller of the private constructor. An instance
 * therefore exists only when every child was found, and callers reach the views through the public
 * fields and getRoot.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.tile.config.StringDecryptor;
import privacy.space.hide.app.R;

public final class ChooseFakeIconBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView fragmentListRecyclerView;

  @NonNull
  public final ImageView ivClose;

  private ChooseFakeIconBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView fragmentListRecyclerView, @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.fragmentListRecyclerView = fragmentListRecyclerView;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChooseFakeIconBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the inflated root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChooseFakeIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build layout params for the root. Attachment is
    // always false at this call and is done by addView below, so the parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_choose_fake_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChooseFakeIconBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one breaks out to the error below.
    int id;
    // id is declared outside the block so that after a break it still holds the id of the lookup
    // that failed. That value is what the error below reports.
    missingId: {
      id = R.id.fragment_list_recycler_view;
      RecyclerView fragmentListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (fragmentListRecyclerView == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // The cast requires the layout's root view to be a RelativeLayout; any other root type
      // throws ClassCastException here instead.
      return new ChooseFakeIconBinding((RelativeLayout) rootView, fragmentListRecyclerView,
          ivClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the full resource name of the missing id, in the form
    // package:id/entry, for example ending in id/ivClose when only the close icon is absent.
    throw new NullPointerException(StringDecryptor.decrypt(new byte[]{}, new byte[]{}).concat(missingId));
  }
}
