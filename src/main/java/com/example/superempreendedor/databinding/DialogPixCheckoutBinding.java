/*
 * Both inflate overloads end in bind, which looks up each required view under the root in a fixed
 * order. It builds the binding only when all of them are found. The first view not found stops the
 * lookup, and its resource name goes into the thrown exception. The root view itself must be a
 * LinearLayout.
 */
package com.example.superempreendedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.superempreendedor.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Typed references to the views of layout dialog_pix_checkout: the Pix copy-and-paste code, the QR
 * image, the copy and confirm buttons and the progress bar shown while the payment is checked.
 */
public final class DialogPixCheckoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnConfirmPayment;

  @NonNull
  public final MaterialButton btnCopyPix;

  @NonNull
  public final TextInputEditText etCopiaCola;

  @NonNull
  public final ImageView imgQrcode;

  @NonNull
  public final ProgressBar pbVerifying;

  private DialogPixCheckoutBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnConfirmPayment, @NonNull MaterialButton btnCopyPix,
      @NonNull TextInputEditText etCopiaCola, @NonNull ImageView imgQrcode,
      @NonNull ProgressBar pbVerifying) {
    this.rootView = rootView;
    this.btnConfirmPayment = btnConfirmPayment;
    this.btnCopyPix = btnCopyPix;
    this.etCopiaCola = etCopiaCola;
    this.imgQrcode = imgQrcode;
    this.pbVerifying = pbVerifying;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPixCheckoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout's root gets no layout params from a container and is attached to
    // nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPixCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root to the parent afterwards; attachToParent true needs a
    // non-null parent, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_pix_checkout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPixCheckoutBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id that
    // failed, which the lines after the block report.
    missingId: {
      // findChildViewById searches the views below rootView, so the root's own id is never
      // matched.
      id = R.id.btn_confirm_payment;
      MaterialButton btnConfirmPayment = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmPayment == null) {
        break missingId;
      }

      id = R.id.btn_copy_pix;
      MaterialButton btnCopyPix = ViewBindings.findChildViewById(rootView, id);
      if (btnCopyPix == null) {
        break missingId;
      }

      id = R.id.et_copia_cola;
      TextInputEditText etCopiaCola = ViewBindings.findChildViewById(rootView, id);
      if (etCopiaCola == null) {
        break missingId;
      }

      id = R.id.img_qrcode;
      ImageView imgQrcode = ViewBindings.findChildViewById(rootView, id);
      if (imgQrcode == null) {
        break missingId;
      }

      id = R.id.pb_verifying;
      ProgressBar pbVerifying = ViewBindings.findChildViewById(rootView, id);
      if (pbVerifying == null) {
        break missingId;
      }

      // A root of any other type fails this cast with a ClassCastException.
      return new DialogPixCheckoutBinding((LinearLayout) rootView, btnConfirmPayment, btnCopyPix,
          etCopiaCola, imgQrcode, pbVerifying);
    }
    // getResourceName gives the full form, such as com.example.superempreendedor:id/img_qrcode.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
