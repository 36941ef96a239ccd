/*
 * Shows a popup with the IAB TCF consent values that a consent platform stores in default shared
 * preferences: the CMP SDK id, whether GDPR applies, the additional-consent string and the TC
 * string. Each click inflates a new layout and fills its four text views. It then shows the layout
 * in an AlertDialog with a transparent inset background and wires cancel and close handlers to
 * that dialog.
 */
package app.ads;

import prinerel.sdk.base.PrineRelTestSuiteActivity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvelix.pregnancytrackerapp22.R;

public final class CmpInfoClickListener implements View.OnClickListener
{
    public final PrineRelTestSuiteActivity activity;

    public CmpInfoClickListener(PrineRelTestSuiteActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        TextView cmpId;
        TextView adAditionalConsent;
        TextView consentString;
        TextView gdprAdaptable;

        View closePopup;
        activity.I = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        activity.O = activity.I.inflate(R.layout.prinerel_test_cmp_info_popup, null);

        gdprAdaptable = (TextView) activity.O.findViewById(R.id.cmpGDPRApplies);
        cmpId = (TextView) activity.O.findViewById(R.id.cmpId);
        adAditionalConsent = (TextView) activity.O.findViewById(R.id.cmpAdditionalConsent);
        consentString = (TextView) activity.O.findViewById(R.id.cmpConsentString);
        closePopup = (ImageView) activity.O.findViewById(R.id.closePopUpButton);

        // Preferences come from the AdManager's context, not from the activity.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(AdManager.getInstance().getContext());

        // Missing integer keys show 0, and missing string keys show the empty default; integers
        // become text by string concatenation.
        cmpId.setText(prefs.getInt("IABTCF_CmpSdkID", 0) + "");
        adAditionalConsent.setText(prefs.getString("IABTCF_AddtlConsent", ""));
        consentString.setText(prefs.getString("IABTCF_TCString", ""));
        gdprAdaptable.setText(prefs.getInt("IABTCF_gdprApplies", 0) + "");

        AlertDialog alertDialog = new AlertDialog.Builder(activity).setView(activity.O).create();
        Drawable d = new ColorDrawable(Color.TRANSPARENT);
        // The dialog gets a transparent background inset by 10 pixels on each side, and a touch
        // outside the dialog cancels it.
        InsetDrawable insetDrawable = new InsetDrawable(d, 10);

            alertDialog.getWindow().setBackgroundDrawable(insetDrawable);
            alertDialog.setCanceledOnTouchOutside(true);

            alertDialog.show();

        // Cancelling goes to DismissBackListener and the close button to DismissClickListener;
        // both are given this dialog.
        alertDialog.setOnCancelListener(new DismissBackListener(activity, alertDialog));
        closePopup.setOnClickListener(new DismissClickListener(activity, alertDialog));

    }
}
