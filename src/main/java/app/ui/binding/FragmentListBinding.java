/*
 * Binds the fragment_list layout: a FrameLayout root holding a RecyclerView and an ImageView. bind
 * looks up both by id and passes them to the private constructor, so a returned binding has both
 * non-null. If either is missing, bind throws an exception ending in that view's resource name.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import privacy.space.hide.app.R;

import app.tile.config.StringDecryptor;

public final class FragmentListBinding implements ViewBinding {
  @NonNull

  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView fragmentListRecyclerView;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public static FragmentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root itself; when attachToParent is true the
    // parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_list, parent, false);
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

  private FragmentListBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView fragmentListRecyclerView,
      @NonNull ImageView ivEmpty) {
    this.rootView = rootView;
    this.fragmentListRecyclerView = fragmentListRecyclerView;
    this.ivEmpty = ivEmpty;
  }

  @NonNull
  public static FragmentListBinding bind(@NonNull View view) {
    int id;
    // Lookups run in a fixed order, and the first missing one breaks out with id set to it, so if
    // both are absent only fragment_list_recycler_view is reported.
    missingId: {
      id = R.id.fragment_list_recycler_view;
      RecyclerView fragmentListRecyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.fragment_list_recycler_view);
      if (fragmentListRecyclerView == null) {
        break missingId;
      }

      id = R.id.ivEmpty;
      ImageView ivEmpty = (ImageView) ViewBindings.findChildViewById(view, R.id.ivEmpty);
      if (ivEmpty == null) {
        break missingId;
      }

      return new FragmentListBinding((FrameLayout) view, fragmentListRecyclerView, ivEmpty);
    }
    // Reached only after a break; the exception message is the string from StringDecryptor.decrypt
    // followed by this name.
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException(StringDecryptor.decrypt(new byte[]{}, new byte[]{}).concat(resourceName));
  }
}
