/*
 * Inflates or binds the activity_main_v10 layout and holds typed references to its views: a
 * FrameLayout root containing an app bar, toolbar, floating action button, a CoordinatorLayout,
 * and views named for an update banner and a force-update overlay. Both inflate overloads funnel
 * into bind, which looks every view up by id under the root and throws if any is absent. A binding
 * therefore exists only when all thirteen views were found. After that, callers read the public
 * final fields and getRoot without further checks.
 */
package com.example.superempreendedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.superempreendedor.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ActivityMainV10Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final MaterialButton forceUpdateBtn;

  @NonNull
  public final TextView forceUpdateMessage;

  @NonNull
  public final TextView forceUpdateNotes;

  @NonNull
  public final LinearLayout forceUpdateOverlay;

  @NonNull
  public final TextView forceUpdateVersion;

  @NonNull
  public final CoordinatorLayout main;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final LinearLayout updateBanner;

  @NonNull
  public final MaterialButton updateBannerBtn;

  @NonNull
  public final ImageButton updateBannerClose;

  @NonNull
  public final TextView updateBannerText;

  /**
   * Private, so instances come only from bind, which has already found every argument; the
   * constructor just stores them.
   */
  private ActivityMainV10Binding(@NonNull FrameLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull FloatingActionButton fab, @NonNull MaterialButton forceUpdateBtn,
      @NonNull TextView forceUpdateMessage, @NonNull TextView forceUpdateNotes,
      @NonNull LinearLayout forceUpdateOverlay, @NonNull TextView forceUpdateVersion,
      @NonNull CoordinatorLayout main, @NonNull MaterialToolbar toolbar,
      @NonNull LinearLayout updateBanner, @NonNull MaterialButton updateBannerBtn,
      @NonNull ImageButton updateBannerClose, @NonNull TextView updateBannerText) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.fab = fab;
    this.forceUpdateBtn = forceUpdateBtn;
    this.forceUpdateMessage = forceUpdateMessage;
    this.forceUpdateNotes = forceUpdateNotes;
    this.forceUpdateOverlay = forceUpdateOverlay;
    this.forceUpdateVersion = forceUpdateVersion;
    this.main = main;
    this.toolbar = toolbar;
    this.updateBanner = updateBanner;
    this.updateBannerBtn = updateBannerBtn;
    this.updateBannerClose = updateBannerClose;
    this.updateBannerText = updateBannerText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainV10Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false inflates the layout on its own: the root gets no
    // parent-derived layout params and is added to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainV10Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here so inflate returns the layout's own root rather than the
    // parent. A given parent only shapes the root's layout params, and adding it is done
    // explicitly below.
    View root = inflater.inflate(R.layout.activity_main_v10, parent, false);
    // attachToParent may be true only with a non-null parent, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainV10Binding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be named in the exception.
    int id;
    // Any failed lookup breaks out of this labeled block, skipping the return and falling into the
    // shared error path, while id still holds the id that failed.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.forceUpdateBtn;
      MaterialButton forceUpdateBtn = ViewBindings.findChildViewById(rootView, id);
      if (forceUpdateBtn == null) {
        break missingId;
      }

      id = R.id.forceUpdateMessage;
      TextView forceUpdateMessage = ViewBindings.findChildViewById(rootView, id);
      if (forceUpdateMessage == null) {
        break missingId;
      }

      id = R.id.forceUpdateNotes;
      TextView forceUpdateNotes = ViewBindings.findChildViewById(rootView, id);
      if (forceUpdateNotes == null) {
        break missingId;
      }

      id = R.id.forceUpdateOverlay;
      LinearLayout forceUpdateOverlay = ViewBindings.findChildViewById(rootView, id);
      if (forceUpdateOverlay == null) {
        break missingId;
      }

      id = R.id.forceUpdateVersion;
      TextView forceUpdateVersion = ViewBindings.findChildViewById(rootView, id);
      if (forceUpdateVersion == null) {
        break missingId;
      }

      id = R.id.main;
      CoordinatorLayout main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.updateBanner;
      LinearLayout updateBanner = ViewBindings.findChildViewById(rootView, id);
      if (updateBanner == null) {
        break missingId;
      }

      id = R.id.updateBannerBtn;
      MaterialButton updateBannerBtn = ViewBindings.findChildViewById(rootView, id);
      if (updateBannerBtn == null) {
        break missingId;
      }

      id = R.id.updateBannerClose;
      ImageButton updateBannerClose = ViewBindings.findChildViewById(rootView, id);
      if (updateBannerClose == null) {
        break missingId;
      }

      id = R.id.updateBannerText;
      TextView updateBannerText = ViewBindings.findChildViewById(rootView, id);
      if (updateBannerText == null) {
        break missingId;
      }

      return new ActivityMainV10Binding((FrameLayout) rootView, appBarLayout, fab, forceUpdateBtn,
          forceUpdateMessage, forceUpdateNotes, forceUpdateOverlay, forceUpdateVersion, main,
          toolbar, updateBanner, updateBannerBtn, updateBannerClose, updateBannerText);
    }
    // Example: if every view through main is found but toolbar is not, id is still R.id.toolbar.
    // The message then ends with the toolbar id's resource name in the package:id/toolbar form
    // that getResourceName returns, and no binding is created.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
