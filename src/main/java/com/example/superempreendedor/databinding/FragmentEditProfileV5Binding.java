/*
 * Holds typed references to the views of the fragment_edit_profile_v5 layout, so callers can reach
 * them without doing their own lookups. Callers get an instance from inflate, which inflates the
 * layout and hands its root to bind, or they call bind on a root they inflated themselves. bind
 * looks up every required id under the root and stops at the first one that is absent, throwing an
 * exception that names it. Only when all ids are found does it pass the views to the private
 * constructor. The resulting object never changes: every field is final and set once, and getRoot
 * returns the NestedScrollView that contains all of them.
 */
package com.example.superempreendedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.superempreendedor.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * One instance covers one inflated copy of the layout, so inflating the layout again gives a new
 * binding whose fields point at different view objects.
 */
public final class FragmentEditProfileV5Binding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. bind casts the root it receives to
   * NestedScrollView, so this field always holds the layout's top-level view.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Each public field below is non-null for the life of the binding, because bind refuses to build
   * an instance when any of these views is missing.
   */
  @NonNull
  public final Button btnSaveProfile;

  @NonNull
  public final Button btnViewSignedContract;

  @NonNull
  public final MaterialCardView cardPhotoContainer;

  /**
   * The six checkboxes are separate fields with no grouping object, so code that reads or sets
   * them as a set must list each one itself.
   */
  @NonNull
  public final CheckBox cbDegustador;

  @NonNull
  public final CheckBox cbDemonstrador;

  @NonNull
  public final CheckBox cbEventos;

  @NonNull
  public final CheckBox cbPromotor;

  @NonNull
  public final CheckBox cbRepositor;

  @NonNull
  public final CheckBox cbVendas;

  @NonNull
  public final LinearLayout containerExperiences;

  /**
   * There are nine TextInputEditText fields but only eight TextInputLayout fields; etPixKey has no
   * matching til field in this binding.
   */
  @NonNull
  public final TextInputEditText etAddress;

  @NonNull
  public final TextInputEditText etAvailability;

  @NonNull
  public final TextInputEditText etEmail;

  @NonNull
  public final TextInputEditText etExperiences;

  @NonNull
  public final TextInputEditText etName;

  @NonNull
  public final TextInputEditText etPassword;

  @NonNull
  public final TextInputEditText etPhone;

  @NonNull
  public final TextInputEditText etPixKey;

  @NonNull
  public final TextInputEditText etSkills;

  @NonNull
  public final ImageView imgProfile;

  @NonNull
  public final ProgressBar pbLoading;

  /**
   * These are the wrapping layouts of the edit fields. Hints or error text shown around an input
   * would be set on these views rather than on the et fields.
   */
  @NonNull
  public final TextInputLayout tilAddress;

  @NonNull
  public final TextInputLayout tilAvailability;

  @NonNull
  public final TextInputLayout tilEmail;

  @NonNull
  public final TextInputLayout tilExperiences;

  @NonNull
  public final TextInputLayout tilName;

  @NonNull
  public final TextInputLayout tilPassword;

  @NonNull
  public final TextInputLayout tilPhone;

  @NonNull
  public final TextInputLayout tilSkills;

  @NonNull
  public final TextView txtEditPhoto;

  @NonNull
  public final TextView txtPixWarning;

  @NonNull
  public final TextView txtSectionPersonal;

  /**
   * Private, so bind is the only way to create an instance. This guarantees every argument has
   * already passed bind's null check.
   */
  private FragmentEditProfileV5Binding(@NonNull NestedScrollView rootView, @NonNull Button btnSaveProfile,
      @NonNull Button btnViewSignedContract, @NonNull MaterialCardView cardPhotoContainer,
      @NonNull CheckBox cbDegustador, @NonNull CheckBox cbDemonstrador, @NonNull CheckBox cbEventos,
      @NonNull CheckBox cbPromotor, @NonNull CheckBox cbRepositor, @NonNull CheckBox cbVendas,
      @NonNull LinearLayout containerExperiences, @NonNull TextInputEditText etAddress,
      @NonNull TextInputEditText etAvailability, @NonNull TextInputEditText etEmail,
      @NonNull TextInputEditText etExperiences, @NonNull TextInputEditText etName,
      @NonNull TextInputEditText etPassword, @NonNull TextInputEditText etPhone,
      @NonNull TextInputEditText etPixKey, @NonNull TextInputEditText etSkills,
      @NonNull ImageView imgProfile, @NonNull ProgressBar pbLoading, @NonNull TextInputLayout tilAddress,
      @NonNull TextInputLayout tilAvailability, @NonNull TextInputLayout tilEmail,
      @NonNull TextInputLayout tilExperiences, @NonNull TextInputLayout tilName,
      @NonNull TextInputLayout tilPassword, @NonNull TextInputLayout tilPhone,
      @NonNull TextInputLayout tilSkills, @NonNull TextView txtEditPhoto, @NonNull TextView txtPixWarning,
      @NonNull TextView txtSectionPersonal) {
    this.rootView = rootView;
    this.btnSaveProfile = btnSaveProfile;
    this.btnViewSignedContract = btnViewSignedContract;
    this.cardPhotoContainer = cardPhotoContainer;
    this.cbDegustador = cbDegustador;
    this.cbDemonstrador = cbDemonstrador;
    this.cbEventos = cbEventos;
    this.cbPromotor = cbPromotor;
    this.cbRepositor = cbRepositor;
    this.cbVendas = cbVendas;
    this.containerExperiences = containerExperiences;
    this.etAddress = etAddress;
    this.etAvailability = etAvailability;
    this.etEmail = etEmail;
    this.etExperiences = etExperiences;
    this.etName = etName;
    this.etPassword = etPassword;
    this.etPhone = etPhone;
    this.etPixKey = etPixKey;
    this.etSkills = etSkills;
    this.imgProfile = imgProfile;
    this.pbLoading = pbLoading;
    this.tilAddress = tilAddress;
    this.tilAvailability = tilAvailability;
    this.tilEmail = tilEmail;
    this.tilExperiences = tilExperiences;
    this.tilName = tilName;
    this.tilPassword = tilPassword;
    this.tilPhone = tilPhone;
    this.tilSkills = tilSkills;
    this.txtEditPhoto = txtEditPhoto;
    this.txtPixWarning = txtPixWarning;
    this.txtSectionPersonal = txtSectionPersonal;
  }

  /**
   * Returns the same NestedScrollView on every call. A fragment would return this from its view
   * creation and keep the binding to reach the child fields.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument form with no parent and attachToParent false. The root is
   * then inflated without layout parameters from a container, and the caller must attach it.
   */
  @NonNull
  public static FragmentEditProfileV5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditProfileV5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even though the inflater is told not to attach. This lets
    // LayoutInflater build the root's layout parameters from that parent while leaving the
    // attaching to the step below.
    View root = inflater.inflate(R.layout.fragment_edit_profile_v5, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly. When it is false, the root is returned detached and the caller decides where it
    // goes.
    if (attachToParent) {
      parent.addView(root);
    }
    // All view lookups and the missing-view check happen in bind, so the two inflate forms and a
    // direct bind call all fail in the same way.
    return bind(root);
  }

  @NonNull
  public static FragmentEditProfileV5Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight past the constructor call to the
    // exception. The id variable is updated before each lookup, so after a break it holds the id
    // of the first view that was not found.
    missingId: {
      // Lookups run in a fixed order. For example, if btn_save_profile and
      // btn_view_signed_contract are found but card_photo_container is absent, the break happens
      // here with id set to R.id.card_photo_container, and the views later in the order are never
      // searched.
      id = R.id.btn_save_profile;
      // findChildViewById is generic over the view type. A view that exists under this id but has
      // a different class fails with a ClassCastException on assignment, not with the missing-view
      // exception.
      Button btnSaveProfile = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveProfile == null) {
        break missingId;
      }

      id = R.id.btn_view_signed_contract;
      Button btnViewSignedContract = ViewBindings.findChildViewById(rootView, id);
      if (btnViewSignedContract == null) {
        break missingId;
      }

      id = R.id.card_photo_container;
      MaterialCardView cardPhotoContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardPhotoContainer == null) {
        break missingId;
      }

      id = R.id.cb_degustador;
      CheckBox cbDegustador = ViewBindings.findChildViewById(rootView, id);
      if (cbDegustador == null) {
        break missingId;
      }

      id = R.id.cb_demonstrador;
      CheckBox cbDemonstrador = ViewBindings.findChildViewById(rootView, id);
      if (cbDemonstrador == null) {
        break missingId;
      }

      id = R.id.cb_eventos;
      CheckBox cbEventos = ViewBindings.findChildViewById(rootView, id);
      if (cbEventos == null) {
        break missingId;
      }

      id = R.id.cb_promotor;
      CheckBox cbPromotor = ViewBindings.findChildViewById(rootView, id);
      if (cbPromotor == null) {
        break missingId;
      }

      id = R.id.cb_repositor;
      CheckBox cbRepositor = ViewBindings.findChildViewById(rootView, id);
      if (cbRepositor == null) {
        break missingId;
      }

      id = R.id.cb_vendas;
      CheckBox cbVendas = ViewBindings.findChildViewById(rootView, id);
      if (cbVendas == null) {
        break missingId;
      }

      id = R.id.container_experiences;
      LinearLayout containerExperiences = ViewBindings.findChildViewById(rootView, id);
      if (containerExperiences == null) {
        break missingId;
      }

      id = R.id.et_address;
      TextInputEditText etAddress = ViewBindings.findChildViewById(rootView, id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.et_availability;
      TextInputEditText etAvailability = ViewBindings.findChildViewById(rootView, id);
      if (etAvailability == null) {
        break missingId;
      }

      id = R.id.et_email;
      TextInputEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_experiences;
      TextInputEditText etExperiences = ViewBindings.findChildViewById(rootView, id);
      if (etExperiences == null) {
        break missingId;
      }

      id = R.id.et_name;
      TextInputEditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_password;
      TextInputEditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_phone;
      TextInputEditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_pix_key;
      TextInputEditText etPixKey = ViewBindings.findChildViewById(rootView, id);
      if (etPixKey == null) {
        break missingId;
      }

      id = R.id.et_skills;
      TextInputEditText etSkills = ViewBindings.findChildViewById(rootView, id);
      if (etSkills == null) {
        break missingId;
      }

      id = R.id.img_profile;
      ImageView imgProfile = ViewBindings.findChildViewById(rootView, id);
      if (imgProfile == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.til_address;
      TextInputLayout tilAddress = ViewBindings.findChildViewById(rootView, id);
      if (tilAddress == null) {
        break missingId;
      }

      id = R.id.til_availability;
      TextInputLayout tilAvailability = ViewBindings.findChildViewById(rootView, id);
      if (tilAvailability == null) {
        break missingId;
      }

      id = R.id.til_email;
      TextInputLayout tilEmail = ViewBindings.findChildViewById(rootView, id);
      if (tilEmail == null) {
        break missingId;
      }

      id = R.id.til_experiences;
      TextInputLayout tilExperiences = ViewBindings.findChildViewById(rootView, id);
      if (tilExperiences == null) {
        break missingId;
      }

      id = R.id.til_name;
      TextInputLayout tilName = ViewBindings.findChildViewById(rootView, id);
      if (tilName == null) {
        break missingId;
      }

      id = R.id.til_password;
      TextInputLayout tilPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilPassword == null) {
        break missingId;
      }

      id = R.id.til_phone;
      TextInputLayout tilPhone = ViewBindings.findChildViewById(rootView, id);
      if (tilPhone == null) {
        break missingId;
      }

      id = R.id.til_skills;
      TextInputLayout tilSkills = ViewBindings.findChildViewById(rootView, id);
      if (tilSkills == null) {
        break missingId;
      }

      id = R.id.txt_edit_photo;
      TextView txtEditPhoto = ViewBindings.findChildViewById(rootView, id);
      if (txtEditPhoto == null) {
        break missingId;
      }

      id = R.id.txt_pix_warning;
      TextView txtPixWarning = ViewBindings.findChildViewById(rootView, id);
      if (txtPixWarning == null) {
        break missingId;
      }

      id = R.id.txt_section_personal;
      TextView txtSectionPersonal = ViewBindings.findChildViewById(rootView, id);
      if (txtSectionPersonal == null) {
        break missingId;
      }

      // The root is cast only after every child lookup has succeeded. A root that is not a
      // NestedScrollView therefore fails with a ClassCastException, but only once all the ids have
      // been found under it.
      return new FragmentEditProfileV5Binding((NestedScrollView) rootView, btnSaveProfile,
          btnViewSignedContract, cardPhotoContainer, cbDegustador, cbDemonstrador, cbEventos,
          cbPromotor, cbRepositor, cbVendas, containerExperiences, etAddress, etAvailability,
          etEmail, etExperiences, etName, etPassword, etPhone, etPixKey, etSkills, imgProfile,
          pbLoading, tilAddress, tilAvailability, tilEmail, tilExperiences, tilName, tilPassword,
          tilPhone, tilSkills, txtEditPhoto, txtPixWarning, txtSectionPersonal);
    }
    // getResourceName returns the full package:type/entry form. For example, a missing et_email
    // gives "Missing required view with ID: com.example.superempreendedor:id/et_email".
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is thrown instead of returning null, so callers of bind and inflate never
    // receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
