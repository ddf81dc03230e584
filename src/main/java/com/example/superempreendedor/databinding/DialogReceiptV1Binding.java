/*
 * Wraps one inflated receipt dialog layout so callers reach its ScrollView root and eleven child
 * views through typed final fields instead of repeated lookups. Both inflate overloads end in
 * bind, which resolves every child by id in a fixed order and only then calls the private
 * constructor, so no instance exists until all eleven views are found. A missing view stops bind
 * with a NullPointerException naming the resource, so a returned binding never holds a null field.
 * The layout resource and its ids are the shared contract: renaming or removing an id there breaks
 * bind at runtime, not at compile time.
 */
package com.example.superempreendedor.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.superempreendedor.R;

/**
 * Binding do layout {@code dialog_receipt_v1.xml} (corpo do recibo V1), com raiz ScrollView.
 */
public final class DialogReceiptV1Binding implements ViewBinding {

    /**
     * The layout's top-level view, returned by getRoot; it is the same object bind received, cast
     * to ScrollView.
     */
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final Button btnCloseReceipt;

    @NonNull
    public final Button btnShareReceipt;

    @NonNull
    public final TextView txtContractorInfo;

    @NonNull
    public final TextView txtFinancialBreakdown;

    @NonNull
    public final TextView txtLegalText;

    @NonNull
    public final TextView txtProfessionalInfo;

    @NonNull
    public final TextView txtReceiptCode;

    @NonNull
    public final TextView txtReceiptHash;

    @NonNull
    public final TextView txtServiceTimes;

    @NonNull
    public final TextView txtServiceTitle;

    @NonNull
    public final TextView txtTagsBreakdown;

    /**
     * Private so that instances come only from bind, after every view has been checked for null.
     */
    private DialogReceiptV1Binding(@NonNull ScrollView rootView,
                                    @NonNull Button btnCloseReceipt,
                                    @NonNull Button btnShareReceipt,
                                    @NonNull TextView txtContractorInfo,
                                    @NonNull TextView txtFinancialBreakdown,
                                    @NonNull TextView txtLegalText,
                                    @NonNull TextView txtProfessionalInfo,
                                    @NonNull TextView txtReceiptCode,
                                    @NonNull TextView txtReceiptHash,
                                    @NonNull TextView txtServiceTimes,
                                    @NonNull TextView txtServiceTitle,
                                    @NonNull TextView txtTagsBreakdown) {
        this.rootView = rootView;
        this.btnCloseReceipt = btnCloseReceipt;
        this.btnShareReceipt = btnShareReceipt;
        this.txtContractorInfo = txtContractorInfo;
        this.txtFinancialBreakdown = txtFinancialBreakdown;
        this.txtLegalText = txtLegalText;
        this.txtProfessionalInfo = txtProfessionalInfo;
        this.txtReceiptCode = txtReceiptCode;
        this.txtReceiptHash = txtReceiptHash;
        this.txtServiceTimes = txtServiceTimes;
        this.txtServiceTitle = txtServiceTitle;
        this.txtTagsBreakdown = txtTagsBreakdown;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogReceiptV1Binding inflate(@NonNull LayoutInflater inflater) {
        // Gives no parent, so the root gets no layout params from a parent and the caller must
        // attach the view itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogReceiptV1Binding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // Passing false for attachToRoot makes the inflater return the layout's own root rather
        // than the parent; a given parent still supplies layout params for it. Attaching is done
        // separately below so that bind always receives the layout root.
        View root = inflater.inflate(R.layout.dialog_receipt_v1, parent, false);
        // When attachToParent is true the parent must be non-null, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogReceiptV1Binding bind(@NonNull View root) {
        // id is reassigned before each lookup so that, on failure, throwMissingId receives exactly
        // the id that was not found.
        int id;
        id = R.id.btn_close_receipt;
        // findChildViewById searches the root's descendants for the id. Because the lookups run in
        // this fixed order, if both buttons were absent the error would name btn_close_receipt,
        // the first one tried.
        Button btnCloseReceipt = ViewBindings.findChildViewById(root, id);
        if (btnCloseReceipt == null) {
            return throwMissingId(root, id);
        }

        id = R.id.btn_share_receipt;
        Button btnShareReceipt = ViewBindings.findChildViewById(root, id);
        if (btnShareReceipt == null) {
            return throwMissingId(root, id);
        }

        id = R.id.txt_contractor_info;
        TextView txtContractorInfo = ViewBindings.findChildViewById(root, id);
        if (txtContractorInfo == null) {
            return throwMissingId(root, id);
        }

        id = R.id.txt_financial_breakdown;
        TextView txtFinancialBreakdown = ViewBindings.findChildViewById(root, id);
        if (txtFinancialBreakdown == null) {
            return throwMissingId(root, id);
        }

        id = R.id.txt_legal_text;
        TextView txtLegalText = ViewBindings.findChildViewById(root, id);
        if (txtLegalText == null) {
            return throwMissingId(root, id);
        }

        id = R.id.txt_professional_info;
        TextView txtProfessionalInfo = ViewBindings.findChildViewById(root, id);
        if (txtProfessionalInfo == null) {
            return throwMissingId(root, id);
        }

        id = R.id.txt_receipt_code;
        TextView txtReceiptCode = ViewBindings.findChildViewById(root, id);
        if (txtReceiptCode == null) {
            return throwMissingId(root, id);
        }

        id = R.id.txt_receipt_hash;
        TextView txtReceiptHash = ViewBindings.findChildViewById(root, id);
        if (txtReceiptHash == null) {
            return throwMissingId(root, id);
        }

        id = R.id.txt_service_times;
        TextView txtServiceTimes = ViewBindings.findChildViewById(root, id);
        if (txtServiceTimes == null) {
            return throwMissingId(root, id);
        }

        id = R.id.txt_service_title;
        TextView txtServiceTitle = ViewBindings.findChildViewById(root, id);
        if (txtServiceTitle == null) {
            return throwMissingId(root, id);
        }

        id = R.id.txt_tags_breakdown;
        TextView txtTagsBreakdown = ViewBindings.findChildViewById(root, id);
        if (txtTagsBreakdown == null) {
            return throwMissingId(root, id);
        }

        // The cast assumes the layout's root element is a ScrollView; any other root type fails
        // here with a ClassCastException even after all children were found.
        return new DialogReceiptV1Binding((ScrollView) root,
                btnCloseReceipt, btnShareReceipt,
                txtContractorInfo, txtFinancialBreakdown,
                txtLegalText, txtProfessionalInfo,
                txtReceiptCode, txtReceiptHash,
                txtServiceTimes, txtServiceTitle, txtTagsBreakdown);
    }

    /**
     * Declared to return the binding type only so callers can write return throwMissingId(...) to
     * end the branch; it never returns normally and always throws.
     */
    @NonNull
    private static DialogReceiptV1Binding throwMissingId(@NonNull View root, int id) {
        // getResourceName turns the numeric id into its full form, such as
        // com.example.superempreendedor:id/txt_legal_text, so the message points at the layout
        // entry rather than a raw integer.
        String name = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + name);
    }
}
