/*
 * Binds the views of the item_support_ticket_v1 layout: a MaterialCardView root with ticket
 * subject, category, message, status and time texts, plus layoutAdminReply and txtAdminReply. Both
 * inflate overloads inflate the layout without attaching, attach it to the parent only on request,
 * and then delegate to bind. bind looks up all seven ids in order and returns an instance only if
 * each one resolves, so every public field is non-null. The first id that cannot be found is
 * turned into its resource name and put in the exception message.
 */
package com.example.superempreendedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.superempreendedor.R;
import com.google.android.material.card.MaterialCardView;

public final class ItemSupportTicketV1Binding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Bound separately from txtAdminReply, so the container can be shown or hidden independently of
   * setting the reply text.
   */
  @NonNull
  public final LinearLayout layoutAdminReply;

  @NonNull
  public final TextView txtAdminReply;

  @NonNull
  public final TextView txtTicketCategory;

  @NonNull
  public final TextView txtTicketMessage;

  @NonNull
  public final TextView txtTicketStatus;

  @NonNull
  public final TextView txtTicketSubject;

  @NonNull
  public final TextView txtTicketTime;

  private ItemSupportTicketV1Binding(@NonNull MaterialCardView rootView,
      @NonNull LinearLayout layoutAdminReply, @NonNull TextView txtAdminReply,
      @NonNull TextView txtTicketCategory, @NonNull TextView txtTicketMessage,
      @NonNull TextView txtTicketStatus, @NonNull TextView txtTicketSubject,
      @NonNull TextView txtTicketTime) {
    this.rootView = rootView;
    this.layoutAdminReply = layoutAdminReply;
    this.txtAdminReply = txtAdminReply;
    this.txtTicketCategory = txtTicketCategory;
    this.txtTicketMessage = txtTicketMessage;
    this.txtTicketStatus = txtTicketStatus;
    this.txtTicketSubject = txtTicketSubject;
    this.txtTicketTime = txtTicketTime;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSupportTicketV1Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate with a null parent and attachToParent false; the root then has no container
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSupportTicketV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_support_ticket_v1, parent, false);
    // Requires a non-null parent; addView with only a view adds the root after parent's existing
    // children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookup order is layoutAdminReply, txtAdminReply, then the five txtTicket fields
   * alphabetically. Because both reply views come first, a layout lacking layoutAdminReply is
   * reported by that id whatever else is absent.
   */
  @NonNull
  public static ItemSupportTicketV1Binding bind(@NonNull View rootView) {
    // The first view that cannot be found breaks out and is reported by its id.
    int id;
    missingId: {
      id = R.id.layoutAdminReply;
      LinearLayout layoutAdminReply = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdminReply == null) {
        break missingId;
      }

      id = R.id.txtAdminReply;
      TextView txtAdminReply = ViewBindings.findChildViewById(rootView, id);
      if (txtAdminReply == null) {
        break missingId;
      }

      id = R.id.txtTicketCategory;
      TextView txtTicketCategory = ViewBindings.findChildViewById(rootView, id);
      if (txtTicketCategory == null) {
        break missingId;
      }

      id = R.id.txtTicketMessage;
      TextView txtTicketMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtTicketMessage == null) {
        break missingId;
      }

      id = R.id.txtTicketStatus;
      TextView txtTicketStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtTicketStatus == null) {
        break missingId;
      }

      id = R.id.txtTicketSubject;
      TextView txtTicketSubject = ViewBindings.findChildViewById(rootView, id);
      if (txtTicketSubject == null) {
        break missingId;
      }

      id = R.id.txtTicketTime;
      TextView txtTicketTime = ViewBindings.findChildViewById(rootView, id);
      if (txtTicketTime == null) {
        break missingId;
      }

      // Throws ClassCastException if the supplied root is not a MaterialCardView, even when all
      // seven children were found.
      return new ItemSupportTicketV1Binding((MaterialCardView) rootView, layoutAdminReply,
          txtAdminReply, txtTicketCategory, txtTicketMessage, txtTicketStatus, txtTicketSubject,
          txtTicketTime);
    }
    // The message is the fixed prefix followed by the full resource name, for example one ending
    // in id/txtTicketStatus when that view is the first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
