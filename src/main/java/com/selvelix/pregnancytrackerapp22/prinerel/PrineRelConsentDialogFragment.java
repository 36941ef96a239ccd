/*
 * Shows a consent dialog with linkified text, a checkbox and a button; the button stores whether
 * the box is checked through ConsentHelper and closes the dialog. onViewCreated fills the view
 * fields that onClick reads, so clicks can only be handled after the view exists.
 */
package com.selvelix.pregnancytrackerapp22.prinerel;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.selvelix.pregnancytrackerapp22.R;

public class PrineRelConsentDialogFragment extends DialogFragment implements View.OnClickListener {
    private TextView btn;
    private CheckBox consent;
    private TextView mainText;
    private ConsentHelper.ConsentListener mListener;


    public static PrineRelConsentDialogFragment createInstance() {
        PrineRelConsentDialogFragment fragment = new PrineRelConsentDialogFragment();
        // With cancelable off and outside taps blocked in onViewCreated, the button is the user's
        // way to close it.
        fragment.setCancelable(false);
        return fragment;
    }

    private static void storeUserConsentInfo(final Activity activity, Boolean b) {
        ConsentHelper.storeConsent(activity, b);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == this.btn.getId()) {
            // The checkbox state at click time is saved either way; unchecked is stored as false.
            storeUserConsentInfo(getActivity(), this.consent.isChecked());
            // A failing dismiss is caught and dropped, so the consent already stored stands.
            try {
                dismiss();
            } catch (Exception e) {
            }


        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup group, @Nullable Bundle bundle) {
        return inflater.inflate(R.layout.custom_gdpr_dialog, group, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            // Color 0 is fully transparent; -1 and -2 are MATCH_PARENT width and WRAP_CONTENT
            // height.
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setLayout(-1, -2);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        getDialog().setCanceledOnTouchOutside(false);
        this.mainText = (TextView) view.findViewById(R.id.txt_dialog);
        this.btn = (TextView) view.findViewById(R.id.btn_yes);
        this.consent = (CheckBox) view.findViewById(R.id.consent);
        // 15 equals Linkify.ALL, so web, email, phone and map text become links; the movement
        // method makes them clickable.
        Linkify.addLinks(this.mainText, 15);
        this.mainText.setMovementMethod(LinkMovementMethod.getInstance());
        this.btn.setOnClickListener(this);
    }

    public void showWithListener(FragmentManager fragmentManager, String tag, ConsentHelper.ConsentListener listener) {
        show(fragmentManager, tag);
    }

}
