/*
 * Holds typed references to the views of the fragment_mission_detail_v6 layout, so callers reach
 * each view through a field instead of searching by ID. Either inflate overload builds the layout
 * with a LayoutInflater and passes its root to bind. bind looks up every required view ID under
 * that root in a fixed order and hands the results to the private constructor. The fields are
 * final and set once, so a binding stays tied to the one view tree it was bound to. bind throws
 * NullPointerException naming the first ID it cannot find, or ClassCastException if a view or the
 * root has an incompatible type.
 */
package com.example.superempreendedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.superempreendedor.R;
import com.google.android.material.card.MaterialCardView;

/**
 * Implementing ViewBinding lets code that only knows the interface still get the root view through
 * getRoot.
 */
public final class FragmentMissionDetailV6Binding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, typed as ConstraintLayout to match the cast
   * that bind applies to the root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * None of the public view fields can be null: bind reaches the constructor only after every
   * lookup has returned a view.
   */
  @NonNull
  public final LinearLayout actionsPanel;

  @NonNull
  public final Button btnAcceptOvertime;

  @NonNull
  public final Button btnActionBusinessComplete;

  @NonNull
  public final Button btnActionProfissional;

  @NonNull
  public final Button btnCloneMission;

  @NonNull
  public final Button btnConfirmHandshake;

  @NonNull
  public final Button btnRejectOvertime;

  @NonNull
  public final Button btnToggleBlacklist;

  @NonNull
  public final Button btnToggleFavorite;

  @NonNull
  public final Button btnViewReceipt;

  /**
   * The card fields are typed MaterialCardView, so the views behind these IDs in the layout must
   * be MaterialCardView or a subclass for bind to succeed.
   */
  @NonNull
  public final MaterialCardView cardCheckoutPin;

  @NonNull
  public final MaterialCardView cardHandshake;

  @NonNull
  public final MaterialCardView cardLgpdAlert;

  @NonNull
  public final MaterialCardView cardMeritTags;

  @NonNull
  public final MaterialCardView cardOvertime;

  @NonNull
  public final MaterialCardView cardWorkTimer;

  @NonNull
  public final LinearLayout headerPanel;

  @NonNull
  public final LinearLayout layoutBusinessActions;

  @NonNull
  public final LinearLayout layoutCandidateManagement;

  @NonNull
  public final LinearLayout layoutOvertimeActions;

  @NonNull
  public final TextView txtCandidateInfo;

  @NonNull
  public final TextView txtCheckoutPinVal;

  @NonNull
  public final TextView txtCleanupAlert;

  @NonNull
  public final TextView txtCompany;

  @NonNull
  public final TextView txtDateTime;

  @NonNull
  public final TextView txtElapsedTime;

  @NonNull
  public final TextView txtHandshakeTimer;

  @NonNull
  public final TextView txtHandshakeTitle;

  @NonNull
  public final TextView txtLgpdMessage;

  @NonNull
  public final TextView txtLocation;

  @NonNull
  public final TextView txtMaterials;

  @NonNull
  public final TextView txtMeritTagsDisplay;

  @NonNull
  public final TextView txtOvertimeDesc;

  @NonNull
  public final TextView txtOvertimeTitle;

  @NonNull
  public final TextView txtRemainingTime;

  @NonNull
  public final TextView txtRequirements;

  @NonNull
  public final TextView txtReward;

  @NonNull
  public final TextView txtStatusBadge;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtToleranceBadge;

  @NonNull
  public final TextView txtUniform;

  /**
   * The constructor is private, so bind is the only way to build an instance, which is what
   * guarantees the non-null fields. Its parameters follow the same order as the lookups in bind.
   */
  private FragmentMissionDetailV6Binding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout actionsPanel, @NonNull Button btnAcceptOvertime,
      @NonNull Button btnActionBusinessComplete, @NonNull Button btnActionProfissional,
      @NonNull Button btnCloneMission, @NonNull Button btnConfirmHandshake,
      @NonNull Button btnRejectOvertime, @NonNull Button btnToggleBlacklist,
      @NonNull Button btnToggleFavorite, @NonNull Button btnViewReceipt,
      @NonNull MaterialCardView cardCheckoutPin, @NonNull MaterialCardView cardHandshake,
      @NonNull MaterialCardView cardLgpdAlert, @NonNull MaterialCardView cardMeritTags,
      @NonNull MaterialCardView cardOvertime, @NonNull MaterialCardView cardWorkTimer,
      @NonNull LinearLayout headerPanel, @NonNull LinearLayout layoutBusinessActions,
      @NonNull LinearLayout layoutCandidateManagement,
      @NonNull LinearLayout layoutOvertimeActions, @NonNull TextView txtCandidateInfo,
      @NonNull TextView txtCheckoutPinVal, @NonNull TextView txtCleanupAlert,
      @NonNull TextView txtCompany, @NonNull TextView txtDateTime, @NonNull TextView txtElapsedTime,
      @NonNull TextView txtHandshakeTimer, @NonNull TextView txtHandshakeTitle,
      @NonNull TextView txtLgpdMessage, @NonNull TextView txtLocation,
      @NonNull TextView txtMaterials, @NonNull TextView txtMeritTagsDisplay,
      @NonNull TextView txtOvertimeDesc, @NonNull TextView txtOvertimeTitle,
      @NonNull TextView txtRemainingTime, @NonNull TextView txtRequirements,
      @NonNull TextView txtReward, @NonNull TextView txtStatusBadge, @NonNull TextView txtTitle,
      @NonNull TextView txtToleranceBadge, @NonNull TextView txtUniform) {
    this.rootView = rootView;
    this.actionsPanel = actionsPanel;
    this.btnAcceptOvertime = btnAcceptOvertime;
    this.btnActionBusinessComplete = btnActionBusinessComplete;
    this.btnActionProfissional = btnActionProfissional;
    this.btnCloneMission = btnCloneMission;
    this.btnConfirmHandshake = btnConfirmHandshake;
    this.btnRejectOvertime = btnRejectOvertime;
    this.btnToggleBlacklist = btnToggleBlacklist;
    this.btnToggleFavorite = btnToggleFavorite;
    this.btnViewReceipt = btnViewReceipt;
    this.cardCheckoutPin = cardCheckoutPin;
    this.cardHandshake = cardHandshake;
    this.cardLgpdAlert = cardLgpdAlert;
    this.cardMeritTags = cardMeritTags;
    this.cardOvertime = cardOvertime;
    this.cardWorkTimer = cardWorkTimer;
    this.headerPanel = headerPanel;
    this.layoutBusinessActions = layoutBusinessActions;
    this.layoutCandidateManagement = layoutCandidateManagement;
    this.layoutOvertimeActions = layoutOvertimeActions;
    this.txtCandidateInfo = txtCandidateInfo;
    this.txtCheckoutPinVal = txtCheckoutPinVal;
    this.txtCleanupAlert = txtCleanupAlert;
    this.txtCompany = txtCompany;
    this.txtDateTime = txtDateTime;
    this.txtElapsedTime = txtElapsedTime;
    this.txtHandshakeTimer = txtHandshakeTimer;
    this.txtHandshakeTitle = txtHandshakeTitle;
    this.txtLgpdMessage = txtLgpdMessage;
    this.txtLocation = txtLocation;
    this.txtMaterials = txtMaterials;
    this.txtMeritTagsDisplay = txtMeritTagsDisplay;
    this.txtOvertimeDesc = txtOvertimeDesc;
    this.txtOvertimeTitle = txtOvertimeTitle;
    this.txtRemainingTime = txtRemainingTime;
    this.txtRequirements = txtRequirements;
    this.txtReward = txtReward;
    this.txtStatusBadge = txtStatusBadge;
    this.txtTitle = txtTitle;
    this.txtToleranceBadge = txtToleranceBadge;
    this.txtUniform = txtUniform;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Each call returns the same root object that bind received, not a fresh inflation.
    return rootView;
  }

  @NonNull
  public static FragmentMissionDetailV6Binding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has no parent to build LayoutParams from, so the root's
    // layout_* attributes are not applied until the caller adds the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMissionDetailV6Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, even when attaching. With true, LayoutInflater would return
    // the parent instead of the layout's own root. Passing the parent here still lets it supply
    // LayoutParams for the root.
    View root = inflater.inflate(R.layout.fragment_mission_detail_v6, parent, false);
    // Attaching is done by hand so the returned root is the layout itself. This path needs a
    // non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a required view is missing, the exception is thrown while
    // the root is already in the parent.
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds all of this layout's required IDs, not only on one made
   * by inflate.
   */
  @NonNull
  public static FragmentMissionDetailV6Binding bind(@NonNull View rootView) {
    // The first missing view leaves the block with its ID for the error below.
    int id;
    // Before each search, id is set to the ID being looked up, so a break carries that ID out to
    // the error code. The return at the end of the block runs only when every lookup has
    // succeeded.
    missingId: {
      // Lookups follow a fixed order. If both card_handshake and txt_title are missing, only
      // card_handshake is reported, because its check comes first.
      id = R.id.actions_panel;
      LinearLayout actionsPanel = ViewBindings.findChildViewById(rootView, id);
      if (actionsPanel == null) {
        break missingId;
      }

      id = R.id.btn_accept_overtime;
      Button btnAcceptOvertime = ViewBindings.findChildViewById(rootView, id);
      if (btnAcceptOvertime == null) {
        break missingId;
      }

      id = R.id.btn_action_business_complete;
      Button btnActionBusinessComplete = ViewBindings.findChildViewById(rootView, id);
      if (btnActionBusinessComplete == null) {
        break missingId;
      }

      id = R.id.btn_action_profissional;
      Button btnActionProfissional = ViewBindings.findChildViewById(rootView, id);
      if (btnActionProfissional == null) {
        break missingId;
      }

      id = R.id.btn_clone_mission;
      Button btnCloneMission = ViewBindings.findChildViewById(rootView, id);
      if (btnCloneMission == null) {
        break missingId;
      }

      id = R.id.btn_confirm_handshake;
      Button btnConfirmHandshake = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmHandshake == null) {
        break missingId;
      }

      id = R.id.btn_reject_overtime;
      Button btnRejectOvertime = ViewBindings.findChildViewById(rootView, id);
      if (btnRejectOvertime == null) {
        break missingId;
      }

      id = R.id.btn_toggle_blacklist;
      Button btnToggleBlacklist = ViewBindings.findChildViewById(rootView, id);
      if (btnToggleBlacklist == null) {
        break missingId;
      }

      id = R.id.btn_toggle_favorite;
      Button btnToggleFavorite = ViewBindings.findChildViewById(rootView, id);
      if (btnToggleFavorite == null) {
        break missingId;
      }

      id = R.id.btn_view_receipt;
      Button btnViewReceipt = ViewBindings.findChildViewById(rootView, id);
      if (btnViewReceipt == null) {
        break missingId;
      }

      id = R.id.card_checkout_pin;
      // findChildViewById is generic, so the type check happens when its result is assigned here.
      // A plain CardView under this ID would throw ClassCastException rather than give a null
      // result.
      MaterialCardView cardCheckoutPin = ViewBindings.findChildViewById(rootView, id);
      if (cardCheckoutPin == null) {
        break missingId;
      }

      id = R.id.card_handshake;
      MaterialCardView cardHandshake = ViewBindings.findChildViewById(rootView, id);
      if (cardHandshake == null) {
        break missingId;
      }

      id = R.id.card_lgpd_alert;
      MaterialCardView cardLgpdAlert = ViewBindings.findChildViewById(rootView, id);
      if (cardLgpdAlert == null) {
        break missingId;
      }

      id = R.id.card_merit_tags;
      MaterialCardView cardMeritTags = ViewBindings.findChildViewById(rootView, id);
      if (cardMeritTags == null) {
        break missingId;
      }

      id = R.id.card_overtime;
      MaterialCardView cardOvertime = ViewBindings.findChildViewById(rootView, id);
      if (cardOvertime == null) {
        break missingId;
      }

      id = R.id.card_work_timer;
      MaterialCardView cardWorkTimer = ViewBindings.findChildViewById(rootView, id);
      if (cardWorkTimer == null) {
        break missingId;
      }

      id = R.id.header_panel;
      LinearLayout headerPanel = ViewBindings.findChildViewById(rootView, id);
      if (headerPanel == null) {
        break missingId;
      }

      id = R.id.layout_business_actions;
      LinearLayout layoutBusinessActions = ViewBindings.findChildViewById(rootView, id);
      if (layoutBusinessActions == null) {
        break missingId;
      }

      id = R.id.layout_candidate_management;
      LinearLayout layoutCandidateManagement = ViewBindings.findChildViewById(rootView, id);
      if (layoutCandidateManagement == null) {
        break missingId;
      }

      id = R.id.layout_overtime_actions;
      LinearLayout layoutOvertimeActions = ViewBindings.findChildViewById(rootView, id);
      if (layoutOvertimeActions == null) {
        break missingId;
      }

      id = R.id.txt_candidate_info;
      TextView txtCandidateInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtCandidateInfo == null) {
        break missingId;
      }

      id = R.id.txt_checkout_pin_val;
      TextView txtCheckoutPinVal = ViewBindings.findChildViewById(rootView, id);
      if (txtCheckoutPinVal == null) {
        break missingId;
      }

      id = R.id.txt_cleanup_alert;
      TextView txtCleanupAlert = ViewBindings.findChildViewById(rootView, id);
      if (txtCleanupAlert == null) {
        break missingId;
      }

      id = R.id.txt_company;
      TextView txtCompany = ViewBindings.findChildViewById(rootView, id);
      if (txtCompany == null) {
        break missingId;
      }

      id = R.id.txt_date_time;
      TextView txtDateTime = ViewBindings.findChildViewById(rootView, id);
      if (txtDateTime == null) {
        break missingId;
      }

      id = R.id.txt_elapsed_time;
      TextView txtElapsedTime = ViewBindings.findChildViewById(rootView, id);
      if (txtElapsedTime == null) {
        break missingId;
      }

      id = R.id.txt_handshake_timer;
      TextView txtHandshakeTimer = ViewBindings.findChildViewById(rootView, id);
      if (txtHandshakeTimer == null) {
        break missingId;
      }

      id = R.id.txt_handshake_title;
      TextView txtHandshakeTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtHandshakeTitle == null) {
        break missingId;
      }

      id = R.id.txt_lgpd_message;
      TextView txtLgpdMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtLgpdMessage == null) {
        break missingId;
      }

      id = R.id.txt_location;
      TextView txtLocation = ViewBindings.findChildViewById(rootView, id);
      if (txtLocation == null) {
        break missingId;
      }

      id = R.id.txt_materials;
      TextView txtMaterials = ViewBindings.findChildViewById(rootView, id);
      if (txtMaterials == null) {
        break missingId;
      }

      id = R.id.txt_merit_tags_display;
      TextView txtMeritTagsDisplay = ViewBindings.findChildViewById(rootView, id);
      if (txtMeritTagsDisplay == null) {
        break missingId;
      }

      id = R.id.txt_overtime_desc;
      TextView txtOvertimeDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtOvertimeDesc == null) {
        break missingId;
      }

      id = R.id.txt_overtime_title;
      TextView txtOvertimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtOvertimeTitle == null) {
        break missingId;
      }

      id = R.id.txt_remaining_time;
      TextView txtRemainingTime = ViewBindings.findChildViewById(rootView, id);
      if (txtRemainingTime == null) {
        break missingId;
      }

      id = R.id.txt_requirements;
      TextView txtRequirements = ViewBindings.findChildViewById(rootView, id);
      if (txtRequirements == null) {
        break missingId;
      }

      id = R.id.txt_reward;
      TextView txtReward = ViewBindings.findChildViewById(rootView, id);
      if (txtReward == null) {
        break missingId;
      }

      id = R.id.txt_status_badge;
      TextView txtStatusBadge = ViewBindings.findChildViewById(rootView, id);
      if (txtStatusBadge == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txt_tolerance_badge;
      TextView txtToleranceBadge = ViewBindings.findChildViewById(rootView, id);
      if (txtToleranceBadge == null) {
        break missingId;
      }

      id = R.id.txt_uniform;
      TextView txtUniform = ViewBindings.findChildViewById(rootView, id);
      if (txtUniform == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only at this point, after all children are found. A
      // view tree with a different root type gets through every lookup and then fails here with
      // ClassCastException.
      return new FragmentMissionDetailV6Binding((ConstraintLayout) rootView, actionsPanel,
          btnAcceptOvertime, btnActionBusinessComplete, btnActionProfissional, btnCloneMission,
          btnConfirmHandshake, btnRejectOvertime, btnToggleBlacklist, btnToggleFavorite,
          btnViewReceipt, cardCheckoutPin, cardHandshake, cardLgpdAlert, cardMeritTags, cardOvertime,
          cardWorkTimer, headerPanel, layoutBusinessActions, layoutCandidateManagement,
          layoutOvertimeActions, txtCandidateInfo, txtCheckoutPinVal, txtCleanupAlert, txtCompany,
          txtDateTime, txtElapsedTime, txtHandshakeTimer, txtHandshakeTitle, txtLgpdMessage,
          txtLocation, txtMaterials, txtMeritTagsDisplay, txtOvertimeDesc, txtOvertimeTitle,
          txtRemainingTime, txtRequirements, txtReward, txtStatusBadge, txtTitle, txtToleranceBadge,
          txtUniform);
    }
    // getResourceName gives the full "package:type/entry" name. For example, a missing txt_title
    // is reported as com.example.superempreendedor:id/txt_title.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException, so callers that catch a different
    // exception type will not intercept it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
