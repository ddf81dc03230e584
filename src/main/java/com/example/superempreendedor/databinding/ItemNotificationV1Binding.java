/*
 * Binds the five child views of the item_notification_v1 layout, whose root is a MaterialCardView:
 * an icon, title, message and time texts, and an unread marker. inflate loads the layout,
 * optionally attaches it, and passes the root to bind. bind finds each id in turn and constructs
 * the binding only when all five exist; otherwise it throws, naming the first missing id.
 */
package com.example.superempreendedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.superempreendedor.R;
import com.google.android.material.card.MaterialCardView;

public final class ItemNotificationV1Binding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView imgNotifIcon;

  @NonNull
  public final TextView txtNotifMessage;

  @NonNull
  public final TextView txtNotifTime;

  @NonNull
  public final TextView txtNotifTitle;

  /**
   * Typed as plain View, so only View operations such as visibility are available on it without a
   * cast.
   */
  @NonNull
  public final View unreadDot;

  private ItemNotificationV1Binding(@NonNull MaterialCardView rootView,
      @NonNull ImageView imgNotifIcon, @NonNull TextView txtNotifMessage,
      @NonNull TextView txtNotifTime, @NonNull TextView txtNotifTitle, @NonNull View unreadDot) {
    this.rootView = rootView;
    this.imgNotifIcon = imgNotifIcon;
    this.txtNotifMessage = txtNotifMessage;
    this.txtNotifTime = txtNotifTime;
    this.txtNotifTitle = txtNotifTitle;
    this.unreadDot = unreadDot;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationV1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotificationV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToRoot false. With attachToParent true, the next line adds the
    // root to parent itself, which throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.item_notification_v1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run imgNotifIcon, txtNotifMessage, txtNotifTime, txtNotifTitle, then unreadDot. If
   * txtNotifTime and unreadDot are both absent, the exception names only txtNotifTime.
   */
  @NonNull
  public static ItemNotificationV1Binding bind(@NonNull View rootView) {
    // The first view that cannot be found breaks out and is reported by its id.
    int id;
    missingId: {
      id = R.id.imgNotifIcon;
      ImageView imgNotifIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgNotifIcon == null) {
        break missingId;
      }

      id = R.id.txtNotifMessage;
      TextView txtNotifMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtNotifMessage == null) {
        break missingId;
      }

      id = R.id.txtNotifTime;
      TextView txtNotifTime = ViewBindings.findChildViewById(rootView, id);
      if (txtNotifTime == null) {
        break missingId;
      }

      id = R.id.txtNotifTitle;
      TextView txtNotifTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtNotifTitle == null) {
        break missingId;
      }

      id = R.id.unreadDot;
      View unreadDot = ViewBindings.findChildViewById(rootView, id);
      if (unreadDot == null) {
        break missingId;
      }

      // The root must be a MaterialCardView, or this cast throws ClassCastException after all
      // children are found.
      return new ItemNotificationV1Binding((MaterialCardView) rootView, imgNotifIcon,
          txtNotifMessage, txtNotifTime, txtNotifTitle, unreadDot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
