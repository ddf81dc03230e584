/*
 * Binds the views of the fragment_support_tickets_v1 layout: subject and message inputs, a
 * category spinner, a submit button, a ticket list, a progress bar and an empty-list text under a
 * ScrollView root. The inflate overloads load the layout and hand the root to bind. bind looks up
 * the required ids in order and builds the instance only when all are present, so every public
 * field is non-null. A missing view stops the search at that id and raises an exception naming it.
 * The methods keep no static state, so each bind call does a fresh lookup.
 */
package com.example.superempreendedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.superempreendedor.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public final class FragmentSupportTicketsV1Binding implements ViewBinding {
  /**
   * The root is a ScrollView, and getRoot returns it with that type; bind casts the supplied root
   * to ScrollView only after all lookups succeed.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageButton btnBackToDashboard;

  @NonNull
  public final MaterialButton btnSubmitTicket;

  @NonNull
  public final TextInputEditText etMessage;

  @NonNull
  public final TextInputEditText etSubject;

  @NonNull
  public final ProgressBar pbTickets;

  /**
   * recyclerTickets, pbTickets and txtEmptyTickets are bound as independent references. This class
   * sets no visibility, adapter or content on them, leaving that to the code that holds the
   * binding.
   */
  @NonNull
  public final RecyclerView recyclerTickets;

  @NonNull
  public final Spinner spinnerCategory;

  @NonNull
  public final TextView txtEmptyTickets;

  private FragmentSupportTicketsV1Binding(@NonNull ScrollView rootView,
      @NonNull ImageButton btnBackToDashboard, @NonNull MaterialButton btnSubmitTicket,
      @NonNull TextInputEditText etMessage, @NonNull TextInputEditText etSubject,
      @NonNull ProgressBar pbTickets, @NonNull RecyclerView recyclerTickets,
      @NonNull Spinner spinnerCategory, @NonNull TextView txtEmptyTickets) {
    this.rootView = rootView;
    this.btnBackToDashboard = btnBackToDashboard;
    this.btnSubmitTicket = btnSubmitTicket;
    this.etMessage = etMessage;
    this.etSubject = etSubject;
    this.pbTickets = pbTickets;
    this.recyclerTickets = recyclerTickets;
    this.spinnerCategory = spinnerCategory;
    this.txtEmptyTickets = txtEmptyTickets;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSupportTicketsV1Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false mean the view is neither attached nor given container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSupportTicketsV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the layout parameters match the container.
    // Attaching, if asked for, is done by the next step and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_support_tickets_v1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Ids here use camelCase names, and lookups run alphabetically from btnBackToDashboard to
   * txtEmptyTickets, which decides which id is reported when several are missing.
   */
  @NonNull
  public static FragmentSupportTicketsV1Binding bind(@NonNull View rootView) {
    // The first view that cannot be found breaks out and is reported by its id.
    int id;
    missingId: {
      id = R.id.btnBackToDashboard;
      ImageButton btnBackToDashboard = ViewBindings.findChildViewById(rootView, id);
      if (btnBackToDashboard == null) {
        break missingId;
      }

      id = R.id.btnSubmitTicket;
      MaterialButton btnSubmitTicket = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitTicket == null) {
        break missingId;
      }

      id = R.id.etMessage;
      TextInputEditText etMessage = ViewBindings.findChildViewById(rootView, id);
      if (etMessage == null) {
        break missingId;
      }

      id = R.id.etSubject;
      TextInputEditText etSubject = ViewBindings.findChildViewById(rootView, id);
      if (etSubject == null) {
        break missingId;
      }

      id = R.id.pbTickets;
      ProgressBar pbTickets = ViewBindings.findChildViewById(rootView, id);
      if (pbTickets == null) {
        break missingId;
      }

      id = R.id.recyclerTickets;
      RecyclerView recyclerTickets = ViewBindings.findChildViewById(rootView, id);
      if (recyclerTickets == null) {
        break missingId;
      }

      id = R.id.spinnerCategory;
      Spinner spinnerCategory = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCategory == null) {
        break missingId;
      }

      id = R.id.txtEmptyTickets;
      TextView txtEmptyTickets = ViewBindings.findChildViewById(rootView, id);
      if (txtEmptyTickets == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a ScrollView, even though
      // every child was found.
      return new FragmentSupportTicketsV1Binding((ScrollView) rootView, btnBackToDashboard,
          btnSubmitTicket, etMessage, etSubject, pbTickets, recyclerTickets, spinnerCategory,
          txtEmptyTickets);
    }
    // The name comes from the resources of rootView, so for a missing etSubject the message ends
    // with id/etSubject.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
