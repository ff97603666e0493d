/*
 * Binds MenuDialogFragment to its inflated layout. The constructor finds each view by id, stores
 * it in the fragment or keeps it for its click handler, attaches click listeners that call the
 * fragment's handler methods, and loads two strings into the fragment. unbind undoes this: it
 * nulls the fragment's view fields and removes each listener. It can run only once per binding.
 */
package com.solritra.broker.modules.trading.menu;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solritra.tournaments.R;

public class MenuDialogFragment_ViewBinding implements Unbinder {
  private MenuDialogFragment target;
  /**
   * These references exist only so that unbind can remove the click listeners.
   */
  private View avatarView;
  private View settingsView;
  private View exitView;
  private View backView;

  public MenuDialogFragment_ViewBinding(final MenuDialogFragment target, View source) {
    this.target = target;

    View view;
    // If the id is missing, the lookup fails and uses this description in its error, which names
    // the field or method that needed it.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    // Avatar is both a field and a click target, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.avatar, "field 'avatar' and method 'onAvatarClick'");
    target.avatar = Utils.castView(view, R.id.avatar, "field 'avatar'", ImageView.class);
    avatarView = view;
    // The debouncing listener stops quick repeated taps from calling the handler more than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAvatarClick();
      }
    });
    target.idLabel = Utils.findRequiredViewAsType(source, R.id.accountId, "field 'idLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.settings, "method 'onSettingsClick'");
    settingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSettingsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.exit, "method 'onExitClick'");
    exitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onExitClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'onBackClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    // The strings are read from the resources of the source view's context, for the chooser's two
    // items.
    target.imageProvidersCamera = res.getString(R.string.take_photo);
    target.imageProvidersStorage = res.getString(R.string.photo_gallery);
  }

  @Override
  public void unbind() {
    MenuDialogFragment target = this.target;
    // A second unbind throws, because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.avatar = null;
    target.idLabel = null;

    // Removing the listeners stops them from holding the fragment after unbind.
    avatarView.setOnClickListener(null);
    avatarView = null;
    settingsView.setOnClickListener(null);
    settingsView = null;
    exitView.setOnClickListener(null);
    exitView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
