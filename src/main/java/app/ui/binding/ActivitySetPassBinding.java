/*
 * Binds the activity_set_pass layout: a ScrollView root holding eighteen id-named child views,
 * four of them EditText views and three TextInputLayout views. Callers get instances from inflate
 * or bind. bind looks every view up by id in a fixed order and hands them to the private
 * constructor, so a returned binding has no null field. A lookup that finds nothing stops the
 * search and throws an exception naming that id.
 */
package app.ui.binding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import privacy.space.hide.app.R;

import app.tile.config.StringDecryptor;

/**
 * The constructor is private, so instances exist only through bind, called directly or through
 * inflate.
 */
public final class ActivitySetPassBinding implements ViewBinding {
  /**
   * bind casts the view it is given to ScrollView, so the layout's top element must be one;
   * getRoot returns it.
   */
  @NonNull

  private final ScrollView rootView;

  @NonNull
  public final AppCompatImageView back;

  /**
   * The TextInputLayout views and the EditText views are looked up under separate ids, so each
   * needs its own id in the layout.
   */
  @NonNull
  public final TextInputLayout confirmPassword;

  @NonNull
  public final TextView contentApp;

  @NonNull
  public final ConstraintLayout contentEdit;

  @NonNull
  public final EditText editConfirmPassword;

  @NonNull
  public final EditText editOldPassword;

  @NonNull
  public final EditText editPassword;

  @NonNull
  public final ImageView iconApp;

  @NonNull
  public final TextView lockPass;

  @NonNull
  public final TextView nameApp;

  @NonNull
  public final EditText neverUse;

  @NonNull
  public final TextInputLayout oldPassword;

  @NonNull
  public final TextInputLayout password;

  @NonNull
  public final ConstraintLayout rootSetPass;

  @NonNull
  public final TextView saveStart;

  @NonNull
  public final LinearLayout textTitle;

  @NonNull
  public final RelativeLayout titleContent;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Inflating with a null parent means no container is available to resolve the root's layout
   * parameters.
   */
  @NonNull
  public static ActivitySetPassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetPassBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root rather than the parent, which
    // bind needs. Attaching happens by hand below, and a true attachToParent with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.activity_set_pass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  private ActivitySetPassBinding(@NonNull ScrollView rootView,
      @NonNull AppCompatImageView back,
      @NonNull TextInputLayout confirmPassword,
      @NonNull TextView contentApp,
      @NonNull ConstraintLayout contentEdit,
      @NonNull EditText editConfirmPassword,
      @NonNull EditText editOldPassword,
      @NonNull EditText editPassword, @NonNull ImageView iconApp,
      @NonNull TextView lockPass, @NonNull TextView nameApp,
      @NonNull EditText neverUse,
      @NonNull TextInputLayout oldPassword,
      @NonNull TextInputLayout password,
      @NonNull ConstraintLayout rootSetPass,
      @NonNull TextView saveStart, @NonNull LinearLayout textTitle,
      @NonNull RelativeLayout titleContent,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.back = back;
    this.confirmPassword = confirmPassword;
    this.contentApp = contentApp;
    this.contentEdit = contentEdit;
    this.editConfirmPassword = editConfirmPassword;
    this.editOldPassword = editOldPassword;
    this.editPassword = editPassword;
    this.iconApp = iconApp;
    this.lockPass = lockPass;
    this.nameApp = nameApp;
    this.neverUse = neverUse;
    this.oldPassword = oldPassword;
    this.password = password;
    this.rootSetPass = rootSetPass;
    this.saveStart = saveStart;
    this.textTitle = textTitle;
    this.titleContent = titleContent;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivitySetPassBinding bind(@NonNull View view) {
    // Holds the id of the current lookup so the failure path after the block can name it.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the remaining lookups and the
    // return; only a run where all eighteen views are found reaches the constructor.
    missingId: {
      // id is set before the lookup, not after, so on a break it still names the view that was
      // missing. For example, if confirm_password is absent, id equals R.id.confirm_password when
      // the block exits.
      id = R.id.back;
      // findChildViewById searches the root's children, not the root itself; the cast throws
      // ClassCastException if the layout uses an incompatible view type.
      AppCompatImageView back = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.back);
      if (back == null) {
        break missingId;
      }

      id = R.id.confirm_password;
      TextInputLayout confirmPassword = (TextInputLayout) ViewBindings.findChildViewById(view, R.id.confirm_password);
      if (confirmPassword == null) {
        break missingId;
      }

      id = R.id.content_app;
      TextView contentApp = (TextView) ViewBindings.findChildViewById(view, R.id.content_app);
      if (contentApp == null) {
        break missingId;
      }

      id = R.id.content_edit;
      ConstraintLayout contentEdit = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.content_edit);
      if (contentEdit == null) {
        break missingId;
      }

      id = R.id.edit_confirm_password;
      EditText editConfirmPassword = (EditText) ViewBindings.findChildViewById(view, R.id.edit_confirm_password);
      if (editConfirmPassword == null) {
        break missingId;
      }

      id = R.id.edit_old_password;
      EditText editOldPassword = (EditText) ViewBindings.findChildViewById(view, R.id.edit_old_password);
      if (editOldPassword == null) {
        break missingId;
      }

      id = R.id.edit_password;
      EditText editPassword = (EditText) ViewBindings.findChildViewById(view, R.id.edit_password);
      if (editPassword == null) {
        break missingId;
      }

      // The resource ids mix naming styles (icon_App, root_setPass, tvTitle) and must match the
      // layout exactly.
      id = R.id.icon_App;
      ImageView iconApp = (ImageView) ViewBindings.findChildViewById(view, R.id.icon_App);
      if (iconApp == null) {
        break missingId;
      }

      id = R.id.lock_pass;
      TextView lockPass = (TextView) ViewBindings.findChildViewById(view, R.id.lock_pass);
      if (lockPass == null) {
        break missingId;
      }

      id = R.id.name_app;
      TextView nameApp = (TextView) ViewBindings.findChildViewById(view, R.id.name_app);
      if (nameApp == null) {
        break missingId;
      }

      id = R.id.never_use;
      EditText neverUse = (EditText) ViewBindings.findChildViewById(view, R.id.never_use);
      if (neverUse == null) {
        break missingId;
      }

      id = R.id.old_password;
      TextInputLayout oldPassword = (TextInputLayout) ViewBindings.findChildViewById(view, R.id.old_password);
      if (oldPassword == null) {
        break missingId;
      }

      id = R.id.password;
      TextInputLayout password = (TextInputLayout) ViewBindings.findChildViewById(view, R.id.password);
      if (password == null) {
        break missingId;
      }

      id = R.id.root_setPass;
      ConstraintLayout rootSetPass = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.root_setPass);
      if (rootSetPass == null) {
        break missingId;
      }

      id = R.id.save_start;
      TextView saveStart = (TextView) ViewBindings.findChildViewById(view, R.id.save_start);
      if (saveStart == null) {
        break missingId;
      }

      id = R.id.text_title;
      LinearLayout textTitle = (LinearLayout) ViewBindings.findChildViewById(view, R.id.text_title);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.title_content;
      RelativeLayout titleContent = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.title_content);
      if (titleContent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which matches field order; swapping
      // two of the same type, such as the EditText views, would compile but bind the wrong views.
      return new ActivitySetPassBinding((ScrollView) view, back, confirmPassword, contentApp, contentEdit, editConfirmPassword, editOldPassword, editPassword, iconApp, lockPass, nameApp, neverUse, oldPassword, password, rootSetPass, saveStart, textTitle, titleContent, tvTitle);
    }
    // Reached only through a break. getResourceName returns the full package:type/entry name for
    // the id, for example one ending in id/confirm_password.
    String resourceName = view.getResources().getResourceName(id);
    // Thrown as NullPointerException whose message is the string from StringDecryptor.decrypt
    // followed by that resource name.
    throw new NullPointerException(StringDecryptor.decrypt(new byte[]{}, new byte[]{}).concat(resourceName));
  }
}
