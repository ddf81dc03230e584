/*
 * Holds typed references to the views of the fragment_notifications_v1 layout, whose root is a
 * LinearLayout. The inflate overloads create that layout and pass its root to bind. bind looks up
 * each required child ID in a fixed order and builds the binding only when all of them are
 * present. Otherwise it throws NullPointerException naming the first missing ID.
 */
package com.example.superempreendedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.superempreendedor.R;
import com.google.android.material.button.MaterialButton;

/**
 * The instance is immutable once built; a second bind on the same root returns a separate object
 * with the same view references.
 */
public final class FragmentNotificationsV1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnBackToDashboard;

  @NonNull
  public final MaterialButton btnMarkAllRead;

  @NonNull
  public final LinearLayout layoutEmptyState;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerNotifications;

  /**
   * Reachable only from bind, so every field it receives has already been checked as non-null.
   */
  private FragmentNotificationsV1Binding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnBackToDashboard, @NonNull MaterialButton btnMarkAllRead,
      @NonNull LinearLayout layoutEmptyState, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerNotifications) {
    this.rootView = rootView;
    this.btnBackToDashboard = btnBackToDashboard;
    this.btnMarkAllRead = btnMarkAllRead;
    this.layoutEmptyState = layoutEmptyState;
    this.progressBar = progressBar;
    this.recyclerNotifications = recyclerNotifications;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Typed as LinearLayout, which matches the cast in bind.
    return rootView;
  }

  @NonNull
  public static FragmentNotificationsV1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNotificationsV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false here and attaches below, so the returned root is the layout's own LinearLayout,
    // while the parent still supplies its LayoutParams.
    View root = inflater.inflate(R.layout.fragment_notifications_v1, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNotificationsV1Binding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its ID for the error below.
    int id;
    missingId: {
      // These IDs are camelCase, unlike the mission-detail layout. Each lookup must use the exact
      // ID name that R generates from the layout.
      id = R.id.btnBackToDashboard;
      ImageButton btnBackToDashboard = ViewBindings.findChildViewById(rootView, id);
      if (btnBackToDashboard == null) {
        break missingId;
      }

      id = R.id.btnMarkAllRead;
      // MaterialButton is required here, so a plain Button under this ID fails with
      // ClassCastException at this assignment.
      MaterialButton btnMarkAllRead = ViewBindings.findChildViewById(rootView, id);
      if (btnMarkAllRead == null) {
        break missingId;
      }

      id = R.id.layoutEmptyState;
      LinearLayout layoutEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyState == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerNotifications;
      RecyclerView recyclerNotifications = ViewBindings.findChildViewById(rootView, id);
      if (recyclerNotifications == null) {
        break missingId;
      }

      // The cast runs only after all children are found, so a non-LinearLayout root passes every
      // lookup and then throws ClassCastException here.
      return new FragmentNotificationsV1Binding((LinearLayout) rootView, btnBackToDashboard,
          btnMarkAllRead, layoutEmptyState, progressBar, recyclerNotifications);
    }
    // For example, a missing progressBar is reported as
    // com.example.superempreendedor:id/progressBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
