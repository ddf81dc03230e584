/*
 * Inflates or binds the dialog_rate_merit_tags_v1 layout: a LinearLayout root containing a
 * RatingBar, five CheckBoxes and a submit Button. Both inflate overloads pass the inflated root to
 * bind. bind finds the seven views by id and throws on the first one missing, so every field of a
 * returned binding is non-null.
 */
package com.example.superempreendedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.superempreendedor.R;

public final class DialogRateMeritTagsV1Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmitRating;

  @NonNull
  public final CheckBox cbTagClean;

  @NonNull
  public final CheckBox cbTagEfficient;

  @NonNull
  public final CheckBox cbTagPunctual;

  @NonNull
  public final CheckBox cbTagSafety;

  @NonNull
  public final CheckBox cbTagService;

  @NonNull
  public final RatingBar ratingBar;

  /**
   * Private, so bind is the only path to an instance; it stores views that bind has already found.
   */
  private DialogRateMeritTagsV1Binding(@NonNull LinearLayout rootView,
      @NonNull Button btnSubmitRating, @NonNull CheckBox cbTagClean,
      @NonNull CheckBox cbTagEfficient, @NonNull CheckBox cbTagPunctual,
      @NonNull CheckBox cbTagSafety, @NonNull CheckBox cbTagService,
      @NonNull RatingBar ratingBar) {
    this.rootView = rootView;
    this.btnSubmitRating = btnSubmitRating;
    this.cbTagClean = cbTagClean;
    this.cbTagEfficient = cbTagEfficient;
    this.cbTagPunctual = cbTagPunctual;
    this.cbTagSafety = cbTagSafety;
    this.cbTagService = cbTagService;
    this.ratingBar = ratingBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRateMeritTagsV1Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the root has no parent-supplied layout
    // params, for example when it is handed to a dialog afterwards.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRateMeritTagsV1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the layout's own root is returned. A non-null parent is added
    // to only when attachToParent is true; a true flag with no parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_rate_merit_tags_v1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRateMeritTagsV1Binding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the first missing view can be named in the exception.
    int id;
    // A null lookup breaks out of this block, skipping the return, with id still set to the
    // failing view's id.
    missingId: {
      id = R.id.btn_submit_rating;
      Button btnSubmitRating = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitRating == null) {
        break missingId;
      }

      id = R.id.cb_tag_clean;
      CheckBox cbTagClean = ViewBindings.findChildViewById(rootView, id);
      if (cbTagClean == null) {
        break missingId;
      }

      id = R.id.cb_tag_efficient;
      CheckBox cbTagEfficient = ViewBindings.findChildViewById(rootView, id);
      if (cbTagEfficient == null) {
        break missingId;
      }

      id = R.id.cb_tag_punctual;
      CheckBox cbTagPunctual = ViewBindings.findChildViewById(rootView, id);
      if (cbTagPunctual == null) {
        break missingId;
      }

      id = R.id.cb_tag_safety;
      CheckBox cbTagSafety = ViewBindings.findChildViewById(rootView, id);
      if (cbTagSafety == null) {
        break missingId;
      }

      id = R.id.cb_tag_service;
      CheckBox cbTagService = ViewBindings.findChildViewById(rootView, id);
      if (cbTagService == null) {
        break missingId;
      }

      id = R.id.rating_bar;
      RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned a view.
      return new DialogRateMeritTagsV1Binding((LinearLayout) rootView, btnSubmitRating, cbTagClean,
          cbTagEfficient, cbTagPunctual, cbTagSafety, cbTagService, ratingBar);
    }
    // Example: if the button and the first three checkboxes are found but cb_tag_safety is
    // missing, id is R.id.cb_tag_safety. The message then ends with the id/cb_tag_safety resource
    // name, and later views such as rating_bar are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
