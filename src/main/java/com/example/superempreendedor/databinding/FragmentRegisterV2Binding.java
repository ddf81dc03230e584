/*
 * Holds typed references to the views of the fragment_register_v2 layout, so callers can reach the
 * registration form without their own id lookups. A caller either inflates the layout through one
 * of the two inflate methods, which both end in bind, or passes an already inflated tree straight
 * to bind. bind resolves every required id under the root. Only when all of them are found does it
 * call the private constructor, so each public field of a returned instance is non-null and final.
 * Any missing view makes bind throw instead of returning a partial binding.
 */
package com.example.superempreendedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.superempreendedor.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentRegisterV2Binding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose return type narrows the interface's View
   * to ConstraintLayout, so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnGoToLogin;

  @NonNull
  public final Button btnReadTerms;

  @NonNull
  public final Button btnRegister;

  @NonNull
  public final CheckBox cbAcceptTerms;

  @NonNull
  public final TextInputEditText etDocument;

  @NonNull
  public final TextInputEditText etEmail;

  @NonNull
  public final TextInputEditText etName;

  @NonNull
  public final TextInputEditText etPassword;

  @NonNull
  public final LinearLayout headerPanel;

  @NonNull
  public final RadioButton rbCnpj;

  @NonNull
  public final RadioButton rbCpf;

  /**
   * rgDocType, rbCnpj and rbCpf are separate references, so code can read the checked id from the
   * group or query each radio button directly.
   */
  @NonNull
  public final RadioGroup rgDocType;

  @NonNull
  public final TextInputLayout tilDocument;

  /**
   * Private, so an instance can come only from bind, after every view has been checked as present.
   */
  private FragmentRegisterV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnGoToLogin, @NonNull Button btnReadTerms, @NonNull Button btnRegister,
      @NonNull CheckBox cbAcceptTerms, @NonNull TextInputEditText etDocument,
      @NonNull TextInputEditText etEmail, @NonNull TextInputEditText etName,
      @NonNull TextInputEditText etPassword, @NonNull LinearLayout headerPanel,
      @NonNull RadioButton rbCnpj, @NonNull RadioButton rbCpf, @NonNull RadioGroup rgDocType,
      @NonNull TextInputLayout tilDocument) {
    this.rootView = rootView;
    this.btnGoToLogin = btnGoToLogin;
    this.btnReadTerms = btnReadTerms;
    this.btnRegister = btnRegister;
    this.cbAcceptTerms = cbAcceptTerms;
    this.etDocument = etDocument;
    this.etEmail = etEmail;
    this.etName = etName;
    this.etPassword = etPassword;
    this.headerPanel = headerPanel;
    this.rbCnpj = rbCnpj;
    this.rbCpf = rbCpf;
    this.rgDocType = rgDocType;
    this.tilDocument = tilDocument;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root gets no layout parameters from a
   * container.
   */
  @NonNull
  public static FragmentRegisterV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attachToRoot to false lets the inflater build the root's layout
    // parameters for parent without adding it. Adding is left to the next step, so the same path
    // serves both values of attachToParent.
    View root = inflater.inflate(R.layout.fragment_register_v2, parent, false);
    // attachToParent true needs a non-null parent; with a null parent, parent.addView throws
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Views are checked in a fixed order that follows the field names alphabetically, from
   * btn_go_to_login to til_document. If both et_email and rb_cpf are missing, only et_email is
   * reported, because the search stops at the first gap.
   */
  @NonNull
  public static FragmentRegisterV2Binding bind(@NonNull View rootView) {
    // The first view that cannot be found breaks out and is reported by its id.
    int id;
    // Each lookup first stores its id in id, so after a break the variable holds exactly the id
    // that failed and the message below can name it.
    missingId: {
      id = R.id.btn_go_to_login;
      TextView btnGoToLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnGoToLogin == null) {
        break missingId;
      }

      id = R.id.btn_read_terms;
      Button btnReadTerms = ViewBindings.findChildViewById(rootView, id);
      if (btnReadTerms == null) {
        break missingId;
      }

      id = R.id.btn_register;
      Button btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.cb_accept_terms;
      CheckBox cbAcceptTerms = ViewBindings.findChildViewById(rootView, id);
      if (cbAcceptTerms == null) {
        break missingId;
      }

      id = R.id.et_document;
      TextInputEditText etDocument = ViewBindings.findChildViewById(rootView, id);
      if (etDocument == null) {
        break missingId;
      }

      id = R.id.et_email;
      TextInputEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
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

      id = R.id.header_panel;
      LinearLayout headerPanel = ViewBindings.findChildViewById(rootView, id);
      if (headerPanel == null) {
        break missingId;
      }

      id = R.id.rb_cnpj;
      RadioButton rbCnpj = ViewBindings.findChildViewById(rootView, id);
      if (rbCnpj == null) {
        break missingId;
      }

      id = R.id.rb_cpf;
      RadioButton rbCpf = ViewBindings.findChildViewById(rootView, id);
      if (rbCpf == null) {
        break missingId;
      }

      id = R.id.rg_doc_type;
      RadioGroup rgDocType = ViewBindings.findChildViewById(rootView, id);
      if (rgDocType == null) {
        break missingId;
      }

      id = R.id.til_document;
      TextInputLayout tilDocument = ViewBindings.findChildViewById(rootView, id);
      if (tilDocument == null) {
        break missingId;
      }

      // The cast assumes the root view is a ConstraintLayout; a tree with another root type passes
      // all lookups and then fails here with ClassCastException.
      return new FragmentRegisterV2Binding((ConstraintLayout) rootView, btnGoToLogin, btnReadTerms,
          btnRegister, cbAcceptTerms, etDocument, etEmail, etName, etPassword, headerPanel, rbCnpj,
          rbCpf, rgDocType, tilDocument);
    }
    // getResourceName turns the numeric id into its full name in package:type/entry form, ending
    // for example in id/et_email, so the message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
