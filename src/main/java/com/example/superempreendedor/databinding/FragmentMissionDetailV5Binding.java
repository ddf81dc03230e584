/*
 * Gives typed access to the views of the fragment_mission_detail_v5 layout. Both inflate overloads
 * build the view tree and then pass it through bind. bind looks up each required child view by id
 * and hands the full set to the private constructor. If any view is absent, bind throws rather
 * than return a partial binding. After construction the instance holds only final references, so
 * callers read views from its public fields and get the top of the tree from getRoot. A change to
 * the layout's ids or view types must be matched in the fields, the constructor and bind together.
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
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * Implementing ViewBinding lets code that only needs the top view treat this holder through
 * getRoot alone. The public fields are set once in the constructor and never reassigned, so they
 * keep pointing at the views found at bind time.
 */
public final class FragmentMissionDetailV5Binding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot, which returns it already typed as
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public field is non-null once an instance exists, because bind builds one only after all
   * lookups succeed. Each field's declared type must match the view class used at that id in the
   * layout, or bind fails with a ClassCastException.
   */
  @NonNull
  public final LinearLayout actionsPanel;

  @NonNull
  public final MaterialButton btnAcceptOvertime;

  @NonNull
  public final Button btnActionBusinessComplete;

  @NonNull
  public final Button btnActionProfissional;

  @NonNull
  public final MaterialButton btnConfirmHandshake;

  @NonNull
  public final MaterialButton btnRejectOvertime;

  @NonNull
  public final MaterialCardView cardCheckoutPin;

  @NonNull
  public final MaterialCardView cardHandshake;

  @NonNull
  public final MaterialCardView cardLgpdAlert;

  @NonNull
  public final MaterialCardView cardOvertime;

  @NonNull
  public final MaterialCardView cardWorkTimer;

  @NonNull
  public final LinearLayout headerPanel;

  @NonNull
  public final LinearLayout layoutBusinessActions;

  @NonNull
  public final LinearLayout layoutCheckInfo;

  @NonNull
  public final LinearLayout layoutOvertimeActions;

  /**
   * The TextView fields are bound by id and type only. bind does not set their text or visibility,
   * so both stay as the layout inflated them until callers change them.
   */
  @NonNull
  public final TextView txtCandidateInfo;

  @NonNull
  public final TextView txtCheckinTime;

  @NonNull
  public final TextView txtCheckoutTime;

  @NonNull
  public final TextView txtCleanupAlert;

  @NonNull
  public final TextView txtCompany;

  @NonNull
  public final TextView txtDateTime;

  @NonNull
  public final TextView txtDisplayPin;

  @NonNull
  public final TextView txtElapsedTime;

  @NonNull
  public final TextView txtHandshakeDesc;

  @NonNull
  public final TextView txtHandshakeTimer;

  @NonNull
  public final TextView txtLgpdNotice;

  @NonNull
  public final TextView txtLocation;

  @NonNull
  public final TextView txtMaterials;

  @NonNull
  public final TextView txtOvertimeDesc;

  @NonNull
  public final TextView txtOvertimeTitle;

  @NonNull
  public final TextView txtPinInstructions;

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
   * Private, so the only way to get an instance is through bind, directly or through inflate,
   * which ensures every argument was found under the same root. Arguments arrive in the order bind
   * resolves them. Swapping two of the same type, such as two TextViews, would still compile but
   * would attach the wrong view to a field.
   */
  private FragmentMissionDetailV5Binding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout actionsPanel, @NonNull MaterialButton btnAcceptOvertime,
      @NonNull Button btnActionBusinessComplete, @NonNull Button btnActionProfissional,
      @NonNull MaterialButton btnConfirmHandshake, @NonNull MaterialButton btnRejectOvertime,
      @NonNull MaterialCardView cardCheckoutPin, @NonNull MaterialCardView cardHandshake,
      @NonNull MaterialCardView cardLgpdAlert, @NonNull MaterialCardView cardOvertime,
      @NonNull MaterialCardView cardWorkTimer, @NonNull LinearLayout headerPanel,
      @NonNull LinearLayout layoutBusinessActions, @NonNull LinearLayout layoutCheckInfo,
      @NonNull LinearLayout layoutOvertimeActions, @NonNull TextView txtCandidateInfo,
      @NonNull TextView txtCheckinTime, @NonNull TextView txtCheckoutTime,
      @NonNull TextView txtCleanupAlert, @NonNull TextView txtCompany,
      @NonNull TextView txtDateTime, @NonNull TextView txtDisplayPin,
      @NonNull TextView txtElapsedTime, @NonNull TextView txtHandshakeDesc,
      @NonNull TextView txtHandshakeTimer, @NonNull TextView txtLgpdNotice,
      @NonNull TextView txtLocation, @NonNull TextView txtMaterials,
      @NonNull TextView txtOvertimeDesc, @NonNull TextView txtOvertimeTitle,
      @NonNull TextView txtPinInstructions, @NonNull TextView txtRemainingTime,
      @NonNull TextView txtRequirements, @NonNull TextView txtReward,
      @NonNull TextView txtStatusBadge, @NonNull TextView txtTitle,
      @NonNull TextView txtToleranceBadge, @NonNull TextView txtUniform) {
    // Plain assignments with no checks; keeping the arguments non-null is left to bind, the only
    // caller.
    this.rootView = rootView;
    this.actionsPanel = actionsPanel;
    this.btnAcceptOvertime = btnAcceptOvertime;
    this.btnActionBusinessComplete = btnActionBusinessComplete;
    this.btnActionProfissional = btnActionProfissional;
    this.btnConfirmHandshake = btnConfirmHandshake;
    this.btnRejectOvertime = btnRejectOvertime;
    this.cardCheckoutPin = cardCheckoutPin;
    this.cardHandshake = cardHandshake;
    this.cardLgpdAlert = cardLgpdAlert;
    this.cardOvertime = cardOvertime;
    this.cardWorkTimer = cardWorkTimer;
    this.headerPanel = headerPanel;
    this.layoutBusinessActions = layoutBusinessActions;
    this.layoutCheckInfo = layoutCheckInfo;
    this.layoutOvertimeActions = layoutOvertimeActions;
    this.txtCandidateInfo = txtCandidateInfo;
    this.txtCheckinTime = txtCheckinTime;
    this.txtCheckoutTime = txtCheckoutTime;
    this.txtCleanupAlert = txtCleanupAlert;
    this.txtCompany = txtCompany;
    this.txtDateTime = txtDateTime;
    this.txtDisplayPin = txtDisplayPin;
    this.txtElapsedTime = txtElapsedTime;
    this.txtHandshakeDesc = txtHandshakeDesc;
    this.txtHandshakeTimer = txtHandshakeTimer;
    this.txtLgpdNotice = txtLgpdNotice;
    this.txtLocation = txtLocation;
    this.txtMaterials = txtMaterials;
    this.txtOvertimeDesc = txtOvertimeDesc;
    this.txtOvertimeTitle = txtOvertimeTitle;
    this.txtPinInstructions = txtPinInstructions;
    this.txtRemainingTime = txtRemainingTime;
    this.txtRequirements = txtRequirements;
    this.txtReward = txtReward;
    this.txtStatusBadge = txtStatusBadge;
    this.txtTitle = txtTitle;
    this.txtToleranceBadge = txtToleranceBadge;
    this.txtUniform = txtUniform;
  }

  /**
   * Returns on every call the same ConstraintLayout that was passed to bind; the narrowed return
   * type spares callers a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false). With no parent, the inflater creates no layout
   * params for the root, so the root's layout_ attributes are not applied until it is added to a
   * container.
   */
  @NonNull
  public static FragmentMissionDetailV5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMissionDetailV5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. With attach
    // set, LayoutInflater.inflate returns the parent instead of the inflated root, and bind needs
    // the layout's own root. Passing parent still lets layout params be generated for that
    // container's type.
    View root = inflater.inflate(R.layout.fragment_mission_detail_v5, parent, false);
    // Attaching is done by hand after inflation, so parent must be non-null whenever
    // attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Delegates to bind, so a layout that lacks a required id fails here with the same exception
    // as a direct bind call.
    return bind(root);
  }

  /**
   * Resolves each required view in a fixed order and stops at the first one not found. rootView
   * must be the layout's top view and a ConstraintLayout. If every id resolves but the root is
   * another type, the cast below throws ClassCastException instead of the missing-view message.
   */
  @NonNull
  public static FragmentMissionDetailV5Binding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress. It is declared outside the labeled block so that
    // after a break it still names the view that was not found.
    int id;
    // A labeled block used as a forward jump: any failed lookup breaks out to the error path, and
    // full success returns from inside. Code after the block therefore runs only on failure.
    missingId: {
      id = R.id.actions_panel;
      // Each lookup searches under rootView for the id and yields null when nothing matches. The
      // result is cast to the local's declared type, so a view of another class at that id raises
      // ClassCastException here.
      LinearLayout actionsPanel = ViewBindings.findChildViewById(rootView, id);
      // Each null check sends control to the shared error path, with id still holding the value
      // just tried.
      if (actionsPanel == null) {
        break missingId;
      }

      // Lookups run in the same order as the fields, so when several ids are missing only the
      // first one in this sequence is reported.
      id = R.id.btn_accept_overtime;
      MaterialButton btnAcceptOvertime = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.btn_confirm_handshake;
      MaterialButton btnConfirmHandshake = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmHandshake == null) {
        break missingId;
      }

      id = R.id.btn_reject_overtime;
      MaterialButton btnRejectOvertime = ViewBindings.findChildViewById(rootView, id);
      if (btnRejectOvertime == null) {
        break missingId;
      }

      id = R.id.card_checkout_pin;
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

      id = R.id.layout_check_info;
      LinearLayout layoutCheckInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutCheckInfo == null) {
        break missingId;
      }

      id = R.id.layout_overtime_actions;
      LinearLayout layoutOvertimeActions = ViewBindings.findChildViewById(rootView, id);
      if (layoutOvertimeActions == null) {
        break missingId;
      }

      // Example of the ordering: if both txt_company and txt_uniform are absent, the lookups
      // before txt_company succeed, the txt_company check breaks out, and the message names
      // txt_company; txt_uniform is never tried.
      id = R.id.txt_candidate_info;
      TextView txtCandidateInfo = ViewBindings.findChildViewById(rootView, id);
      if (txtCandidateInfo == null) {
        break missingId;
      }

      id = R.id.txt_checkin_time;
      TextView txtCheckinTime = ViewBindings.findChildViewById(rootView, id);
      if (txtCheckinTime == null) {
        break missingId;
      }

      id = R.id.txt_checkout_time;
      TextView txtCheckoutTime = ViewBindings.findChildViewById(rootView, id);
      if (txtCheckoutTime == null) {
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

      id = R.id.txt_display_pin;
      TextView txtDisplayPin = ViewBindings.findChildViewById(rootView, id);
      if (txtDisplayPin == null) {
        break missingId;
      }

      id = R.id.txt_elapsed_time;
      TextView txtElapsedTime = ViewBindings.findChildViewById(rootView, id);
      if (txtElapsedTime == null) {
        break missingId;
      }

      id = R.id.txt_handshake_desc;
      TextView txtHandshakeDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtHandshakeDesc == null) {
        break missingId;
      }

      id = R.id.txt_handshake_timer;
      TextView txtHandshakeTimer = ViewBindings.findChildViewById(rootView, id);
      if (txtHandshakeTimer == null) {
        break missingId;
      }

      id = R.id.txt_lgpd_notice;
      TextView txtLgpdNotice = ViewBindings.findChildViewById(rootView, id);
      if (txtLgpdNotice == null) {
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

      id = R.id.txt_pin_instructions;
      TextView txtPinInstructions = ViewBindings.findChildViewById(rootView, id);
      if (txtPinInstructions == null) {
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

      // Last lookup; only when this also succeeds does control fall through to construction.
      id = R.id.txt_uniform;
      TextView txtUniform = ViewBindings.findChildViewById(rootView, id);
      if (txtUniform == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. Arguments follow the constructor's parameter
      // order exactly, and the same rootView reference is kept as the root, so getRoot returns
      // what the caller passed in.
      return new FragmentMissionDetailV5Binding((ConstraintLayout) rootView, actionsPanel,
          btnAcceptOvertime, btnActionBusinessComplete, btnActionProfissional,
          btnConfirmHandshake, btnRejectOvertime, cardCheckoutPin, cardHandshake, cardLgpdAlert,
          cardOvertime, cardWorkTimer, headerPanel, layoutBusinessActions, layoutCheckInfo,
          layoutOvertimeActions, txtCandidateInfo, txtCheckinTime, txtCheckoutTime, txtCleanupAlert,
          txtCompany, txtDateTime, txtDisplayPin, txtElapsedTime, txtHandshakeDesc,
          txtHandshakeTimer, txtLgpdNotice, txtLocation, txtMaterials, txtOvertimeDesc,
          txtOvertimeTitle, txtPinInstructions, txtRemainingTime, txtRequirements, txtReward,
          txtStatusBadge, txtTitle, txtToleranceBadge, txtUniform);
    }
    // Converts the numeric id to its resource name in package:type/entry form, such as
    // com.example.superempreendedor:id/txt_company, so the message names the view instead of an
    // opaque integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The method never returns null. A missing view always surfaces as this NullPointerException,
    // with the resource name appended to the fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
