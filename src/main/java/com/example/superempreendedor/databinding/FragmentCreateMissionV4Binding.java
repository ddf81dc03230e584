/*
 * Binds the create-mission form layout: a ConstraintLayout root with a publish button, nine text
 * inputs, a header panel, a tolerance radio group with two radio buttons, a profession spinner and
 * a notice text. Construction follows the same route as the receipt binding: inflate delegates to
 * bind, bind looks up sixteen views by id in a fixed order, and the private constructor runs only
 * when all of them are present. Instead of a helper method, bind uses a labeled block. Each failed
 * lookup breaks out of that block, skipping the return, and reaches code that throws a
 * NullPointerException naming the id that was assigned last.
 */
package com.example.superempreendedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.superempreendedor.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

public final class FragmentCreateMissionV4Binding implements ViewBinding {
  /**
   * Root view handed back by getRoot; it is the view bind received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnPublish;

  @NonNull
  public final TextInputEditText etDate;

  @NonNull
  public final TextInputEditText etLocation;

  @NonNull
  public final TextInputEditText etMaterials;

  @NonNull
  public final TextInputEditText etRequirements;

  @NonNull
  public final TextInputEditText etReward;

  @NonNull
  public final TextInputEditText etSlots;

  @NonNull
  public final TextInputEditText etTime;

  @NonNull
  public final TextInputEditText etTitle;

  @NonNull
  public final TextInputEditText etUniform;

  @NonNull
  public final LinearLayout headerPanel;

  @NonNull
  public final RadioButton rbTolerance15;

  @NonNull
  public final RadioButton rbTolerance30;

  /**
   * The group and both tolerance radio buttons are exposed as separate fields, and bind looks up
   * each one on its own.
   */
  @NonNull
  public final RadioGroup rgTolerance;

  @NonNull
  public final Spinner spinnerTargetProfession;

  @NonNull
  public final TextView txtProfessionNotice;

  /**
   * Private so that only bind can create an instance, and only after all sixteen lookups have
   * succeeded.
   */
  private FragmentCreateMissionV4Binding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnPublish, @NonNull TextInputEditText etDate,
      @NonNull TextInputEditText etLocation, @NonNull TextInputEditText etMaterials,
      @NonNull TextInputEditText etRequirements, @NonNull TextInputEditText etReward,
      @NonNull TextInputEditText etSlots, @NonNull TextInputEditText etTime,
      @NonNull TextInputEditText etTitle, @NonNull TextInputEditText etUniform,
      @NonNull LinearLayout headerPanel, @NonNull RadioButton rbTolerance15,
      @NonNull RadioButton rbTolerance30, @NonNull RadioGroup rgTolerance,
      @NonNull Spinner spinnerTargetProfession, @NonNull TextView txtProfessionNotice) {
    this.rootView = rootView;
    this.btnPublish = btnPublish;
    this.etDate = etDate;
    this.etLocation = etLocation;
    this.etMaterials = etMaterials;
    this.etRequirements = etRequirements;
    this.etReward = etReward;
    this.etSlots = etSlots;
    this.etTime = etTime;
    this.etTitle = etTitle;
    this.etUniform = etUniform;
    this.headerPanel = headerPanel;
    this.rbTolerance15 = rbTolerance15;
    this.rbTolerance30 = rbTolerance30;
    this.rgTolerance = rgTolerance;
    this.spinnerTargetProfession = spinnerTargetProfession;
    this.txtProfessionNotice = txtProfessionNotice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCreateMissionV4Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCreateMissionV4Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root, and a
    // given parent only supplies its layout params. If attachToParent is set, the parent must be
    // non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_create_mission_v4, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCreateMissionV4Binding bind(@NonNull View rootView) {
    // Declared outside the labeled block so its last value is still in scope after a break; there
    // it holds the id of the lookup that failed.
    int id;
    // Each break missingId jumps to the first statement after this block and skips the constructor
    // call. The block can never finish normally, because its last statement is a return.
    missingId: {
      // Lookups run in this order, so if several views are missing the error names the earliest
      // one tried, for example btn_publish before et_date.
      id = R.id.btn_publish;
      MaterialButton btnPublish = ViewBindings.findChildViewById(rootView, id);
      if (btnPublish == null) {
        break missingId;
      }

      id = R.id.et_date;
      TextInputEditText etDate = ViewBindings.findChildViewById(rootView, id);
      if (etDate == null) {
        break missingId;
      }

      id = R.id.et_location;
      TextInputEditText etLocation = ViewBindings.findChildViewById(rootView, id);
      if (etLocation == null) {
        break missingId;
      }

      id = R.id.et_materials;
      TextInputEditText etMaterials = ViewBindings.findChildViewById(rootView, id);
      if (etMaterials == null) {
        break missingId;
      }

      id = R.id.et_requirements;
      TextInputEditText etRequirements = ViewBindings.findChildViewById(rootView, id);
      if (etRequirements == null) {
        break missingId;
      }

      id = R.id.et_reward;
      TextInputEditText etReward = ViewBindings.findChildViewById(rootView, id);
      if (etReward == null) {
        break missingId;
      }

      id = R.id.et_slots;
      TextInputEditText etSlots = ViewBindings.findChildViewById(rootView, id);
      if (etSlots == null) {
        break missingId;
      }

      id = R.id.et_time;
      TextInputEditText etTime = ViewBindings.findChildViewById(rootView, id);
      if (etTime == null) {
        break missingId;
      }

      id = R.id.et_title;
      TextInputEditText etTitle = ViewBindings.findChildViewById(rootView, id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.et_uniform;
      TextInputEditText etUniform = ViewBindings.findChildViewById(rootView, id);
      if (etUniform == null) {
        break missingId;
      }

      id = R.id.header_panel;
      LinearLayout headerPanel = ViewBindings.findChildViewById(rootView, id);
      if (headerPanel == null) {
        break missingId;
      }

      id = R.id.rbTolerance15;
      RadioButton rbTolerance15 = ViewBindings.findChildViewById(rootView, id);
      if (rbTolerance15 == null) {
        break missingId;
      }

      id = R.id.rbTolerance30;
      RadioButton rbTolerance30 = ViewBindings.findChildViewById(rootView, id);
      if (rbTolerance30 == null) {
        break missingId;
      }

      id = R.id.rgTolerance;
      RadioGroup rgTolerance = ViewBindings.findChildViewById(rootView, id);
      if (rgTolerance == null) {
        break missingId;
      }

      id = R.id.spinnerTargetProfession;
      Spinner spinnerTargetProfession = ViewBindings.findChildViewById(rootView, id);
      if (spinnerTargetProfession == null) {
        break missingId;
      }

      id = R.id.txtProfessionNotice;
      TextView txtProfessionNotice = ViewBindings.findChildViewById(rootView, id);
      if (txtProfessionNotice == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException if the layout root is not a ConstraintLayout,
      // even though every child was found.
      return new FragmentCreateMissionV4Binding((ConstraintLayout) rootView, btnPublish, etDate,
          etLocation, etMaterials, etRequirements, etReward, etSlots, etTime, etTitle, etUniform,
          headerPanel, rbTolerance15, rbTolerance30, rgTolerance, spinnerTargetProfession,
          txtProfessionNotice);
    }
    // This String shares the label's name without conflict, because Java keeps labels and
    // variables in separate namespaces; getResourceName yields the full resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Every path that reaches here throws, so bind never returns a binding with a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
