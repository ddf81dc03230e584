/*
 * Wraps a view tree inflated from the fragment_edit_profile_v6 layout and exposes twenty-six of
 * its descendants as typed, final public fields, so callers reach them without repeated lookups.
 * Control flows from either inflate overload into bind, which finds each required view by id and
 * only then passes all of them, with the root, to the private constructor. A binding is either
 * complete or never created, because the first missing id ends bind with an exception. Nothing
 * changes after construction, so an instance holds only references into the hierarchy it was built
 * from.
 */
package com.example.superempreendedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.superempreendedor.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentEditProfileV6Binding implements ViewBinding {
   /**
    * Kept private and reached through getRoot; typed as NestedScrollView because bind casts the
    * root view it receives to that class.
    */
   @NonNull
   private final NestedScrollView rootView;

   @NonNull
   public final MaterialButton btnAddProfession;

   @NonNull
   public final MaterialButton btnSaveProfile;

   @NonNull
   public final MaterialButton btnViewSignedContract;

   @NonNull
   public final MaterialCardView cardPhotoContainer;

   @NonNull
   public final CheckBox cbHasMei;

   @NonNull
   public final CheckBox cbRegulatedDeclaration;

   @NonNull
   public final LinearLayout containerExperiences;

   @NonNull
   public final TextInputEditText etAddress;

   @NonNull
   public final TextInputEditText etCoursesInfo;

   @NonNull
   public final TextInputEditText etEmail;

   @NonNull
   public final TextInputEditText etExperiences;

   @NonNull
   public final TextInputEditText etName;

   @NonNull
   public final TextInputEditText etPhone;

   @NonNull
   public final TextInputEditText etPixKey;

   @NonNull
   public final TextInputEditText etPracticalSkills;

   @NonNull
   public final TextInputEditText etPreferredZones;

   @NonNull
   public final TextInputEditText etUniformSize;

   @NonNull
   public final ImageView imgProfile;

   @NonNull
   public final TextInputLayout tilAddress;

   @NonNull
   public final TextInputLayout tilEmail;

   @NonNull
   public final TextInputLayout tilName;

   @NonNull
   public final TextInputLayout tilPhone;

   @NonNull
   public final TextView txtEditPhoto;

   @NonNull
   public final TextView txtPixWarning;

   @NonNull
   public final TextView txtSectionPersonal;

   @NonNull
   public final TextView txtSelectedCategories;

   /**
    * Private, so bind is the only caller and checks every argument for null first. Many parameters
    * share a type, so the order here must match the order bind passes them, or views land in the
    * wrong fields without a compile error.
    */
   private FragmentEditProfileV6Binding(@NonNull NestedScrollView rootView,
       @NonNull MaterialButton btnAddProfession, @NonNull MaterialButton btnSaveProfile,
       @NonNull MaterialButton btnViewSignedContract,
       @NonNull MaterialCardView cardPhotoContainer, @NonNull CheckBox cbHasMei,
       @NonNull CheckBox cbRegulatedDeclaration, @NonNull LinearLayout containerExperiences,
       @NonNull TextInputEditText etAddress, @NonNull TextInputEditText etCoursesInfo,
       @NonNull TextInputEditText etEmail, @NonNull TextInputEditText etExperiences,
       @NonNull TextInputEditText etName, @NonNull TextInputEditText etPhone,
       @NonNull TextInputEditText etPixKey, @NonNull TextInputEditText etPracticalSkills,
       @NonNull TextInputEditText etPreferredZones, @NonNull TextInputEditText etUniformSize,
       @NonNull ImageView imgProfile, @NonNull TextInputLayout tilAddress,
       @NonNull TextInputLayout tilEmail, @NonNull TextInputLayout tilName,
       @NonNull TextInputLayout tilPhone, @NonNull TextView txtEditPhoto,
       @NonNull TextView txtPixWarning, @NonNull TextView txtSectionPersonal,
       @NonNull TextView txtSelectedCategories) {
     // Plain reference assignments with no lookup or validation here; all checking happens in bind
     // before this runs.
     this.rootView = rootView;
     this.btnAddProfession = btnAddProfession;
     this.btnSaveProfile = btnSaveProfile;
     this.btnViewSignedContract = btnViewSignedContract;
     this.cardPhotoContainer = cardPhotoContainer;
     this.cbHasMei = cbHasMei;
     this.cbRegulatedDeclaration = cbRegulatedDeclaration;
     this.containerExperiences = containerExperiences;
     this.etAddress = etAddress;
     this.etCoursesInfo = etCoursesInfo;
     this.etEmail = etEmail;
     this.etExperiences = etExperiences;
     this.etName = etName;
     this.etPhone = etPhone;
     this.etPixKey = etPixKey;
     this.etPracticalSkills = etPracticalSkills;
     this.etPreferredZones = etPreferredZones;
     this.etUniformSize = etUniformSize;
     this.imgProfile = imgProfile;
     this.tilAddress = tilAddress;
     this.tilEmail = tilEmail;
     this.tilName = tilName;
     this.tilPhone = tilPhone;
     this.txtEditPhoto = txtEditPhoto;
     this.txtPixWarning = txtPixWarning;
     this.txtSectionPersonal = txtSectionPersonal;
     this.txtSelectedCategories = txtSelectedCategories;
   }

   @Override
   @NonNull
   public NestedScrollView getRoot() {
     // Returns the same view object bind received, which is the root that inflate produced when
     // the binding came from inflate.
     return rootView;
   }

   @NonNull
   public static FragmentEditProfileV6Binding inflate(@NonNull LayoutInflater inflater) {
     // Inflates with no parent and no attachment, so the root gets no layout params from a
     // container; the three-argument overload supplies a parent for that.
     return inflate(inflater, null, false);
   }

   @NonNull
   public static FragmentEditProfileV6Binding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // Inflates with attachToRoot false so the call returns the layout's own root rather than the
     // parent; a non-null parent still supplies layout params, and attaching is done separately
     // below.
     View root = inflater.inflate(R.layout.fragment_edit_profile_v6, parent, false);
     // When attachToParent is true the parent must be non-null, because addView is called on it
     // directly. Attaching happens before bind, so if a required view is missing the exception is
     // thrown after the root is already in the parent.
     if (attachToParent) {
       parent.addView(root);
     }
     // Binding runs on the inflated root whether or not it was attached.
     return bind(root);
   }

   @NonNull
   public static FragmentEditProfileV6Binding bind(@NonNull View rootView) {
     // Leaves the block with the id of the first required view that is missing.
     int id;
     // Each step stores the id before the lookup, so after a break the id still names the view
     // that was not found. Lookups run in field order and stop at the first miss, so only one id
     // is reported even when several are absent. findChildViewById searches the root's
     // descendants, not the root itself.
     missingId: {
       id = R.id.btn_add_profession;
       // For example, if the layout lacked et_email, the nine lookups before it would succeed, id
       // would hold R.id.et_email at the break, and the lookups after it would never run.
       MaterialButton btnAddProfession = ViewBindings.findChildViewById(rootView, id);
       if (btnAddProfession == null) {
         break missingId;
       }

       id = R.id.btn_save_profile;
       MaterialButton btnSaveProfile = ViewBindings.findChildViewById(rootView, id);
       if (btnSaveProfile == null) {
         break missingId;
       }

       id = R.id.btn_view_signed_contract;
       MaterialButton btnViewSignedContract = ViewBindings.findChildViewById(rootView, id);
       if (btnViewSignedContract == null) {
         break missingId;
       }

       id = R.id.card_photo_container;
       MaterialCardView cardPhotoContainer = ViewBindings.findChildViewById(rootView, id);
       if (cardPhotoContainer == null) {
         break missingId;
       }

       id = R.id.cb_has_mei;
       CheckBox cbHasMei = ViewBindings.findChildViewById(rootView, id);
       if (cbHasMei == null) {
         break missingId;
       }

       id = R.id.cb_regulated_declaration;
       CheckBox cbRegulatedDeclaration = ViewBindings.findChildViewById(rootView, id);
       if (cbRegulatedDeclaration == null) {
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

       id = R.id.et_courses_info;
       TextInputEditText etCoursesInfo = ViewBindings.findChildViewById(rootView, id);
       if (etCoursesInfo == null) {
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

       id = R.id.et_practical_skills;
       TextInputEditText etPracticalSkills = ViewBindings.findChildViewById(rootView, id);
       if (etPracticalSkills == null) {
         break missingId;
       }

       id = R.id.et_preferred_zones;
       TextInputEditText etPreferredZones = ViewBindings.findChildViewById(rootView, id);
       if (etPreferredZones == null) {
         break missingId;
       }

       id = R.id.et_uniform_size;
       TextInputEditText etUniformSize = ViewBindings.findChildViewById(rootView, id);
       if (etUniformSize == null) {
         break missingId;
       }

       id = R.id.img_profile;
       ImageView imgProfile = ViewBindings.findChildViewById(rootView, id);
       if (imgProfile == null) {
         break missingId;
       }

       id = R.id.til_address;
       TextInputLayout tilAddress = ViewBindings.findChildViewById(rootView, id);
       if (tilAddress == null) {
         break missingId;
       }

       id = R.id.til_email;
       TextInputLayout tilEmail = ViewBindings.findChildViewById(rootView, id);
       if (tilEmail == null) {
         break missingId;
       }

       id = R.id.til_name;
       TextInputLayout tilName = ViewBindings.findChildViewById(rootView, id);
       if (tilName == null) {
         break missingId;
       }

       id = R.id.til_phone;
       TextInputLayout tilPhone = ViewBindings.findChildViewById(rootView, id);
       if (tilPhone == null) {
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

       id = R.id.txt_selected_categories;
       TextView txtSelectedCategories = ViewBindings.findChildViewById(rootView, id);
       if (txtSelectedCategories == null) {
         break missingId;
       }

       // Reached only when all twenty-six lookups succeeded. The cast throws ClassCastException if
       // the view passed to bind is not a NestedScrollView, even though every child was found.
       return new FragmentEditProfileV6Binding((NestedScrollView) rootView, btnAddProfession,
           btnSaveProfile, btnViewSignedContract, cardPhotoContainer, cbHasMei,
           cbRegulatedDeclaration, containerExperiences, etAddress, etCoursesInfo, etEmail,
           etExperiences, etName, etPhone, etPixKey, etPracticalSkills, etPreferredZones,
           etUniformSize, imgProfile, tilAddress, tilEmail, tilName, tilPhone, txtEditPhoto,
           txtPixWarning, txtSectionPersonal, txtSelectedCategories);
     }
     // getResourceName gives the full package:type/entry name, so the message names the missing
     // view's layout id instead of a bare integer.
     String missingId = rootView.getResources().getResourceName(id);
     // Throwing here, instead of returning null, means callers of bind or inflate never receive a
     // partly filled binding.
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
