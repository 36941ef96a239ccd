/*
 * Fills a shared detail panel with the status of one of four integrations (AppHarbr, Adjust,
 * Airbridge, AppsFlyer), chosen by which button was clicked. Each adapter comes from the
 * AdapterManager singleton. A null adapter is shown as the failure case with the manager's
 * matching status string. Otherwise the panel shows "NO ERROR" and version text. The same injected
 * views are rewritten on every click, so one instance can serve all four buttons.
 */
package app.ads;

import prinerel.sdk.base.PrineRelTestSuiteActivity;

import com.selvelix.pregnancytrackerapp22.R;

public final class AdapterButtonClickListener implements android.view.View.OnClickListener {
    /**
     * Used both to look up each button by id for comparison and as an argument to
     * PrineRelTestSuiteActivity.e.
     */
    public final PrineRelTestSuiteActivity activity;
    public final android.view.View panel;
    public final android.widget.TextView adapterNameView;
    public final android.widget.TextView errorLabelView;
    public final android.widget.TextView statusView;
    public final android.widget.TextView detailView;
    public final android.widget.TextView messageView;
    public final android.app.AlertDialog.Builder dialogBuilder;
    public final android.widget.ImageView iconView;

    public AdapterButtonClickListener(final PrineRelTestSuiteActivity activity, final android.view.View panel, final android.widget.TextView adapterNameView, final android.widget.TextView errorLabelView, final android.widget.TextView statusView, final android.widget.TextView detailView, final android.widget.TextView messageView, final android.app.AlertDialog.Builder dialogBuilder, final android.widget.ImageView iconView) {
        this.activity = activity;
        this.panel = panel;
        this.adapterNameView = adapterNameView;
        this.errorLabelView = errorLabelView;
        this.statusView = statusView;
        this.detailView = detailView;
        this.messageView = messageView;
        this.dialogBuilder = dialogBuilder;
        this.iconView = iconView;
    }

    @Override
    public final void onClick(final android.view.View clickedView) {
        // The panel is hidden on every click. When the clicked view matches none of the four
        // buttons, nothing else changes.
        panel.setVisibility(android.view.View.GONE);
        // Buttons are told apart by reference equality with a fresh findViewById lookup each time.
        // Any other view falls through every branch.
        if (clickedView == activity.findViewById(R.id.appharbrAdapter)) {
            prinerel.adapters.AppHarbrAdapter appHarbr = prinerel.adapters.AdapterManager.getInstance().getAppHarbrAdapter();
            adapterNameView.setText("APPHARBR");
            errorLabelView.setText("Errors:");
            // A null adapter selects the error colour, and the status text comes from
            // AdapterManager's appHarbrStatus field rather than a fixed string.
            if (appHarbr == null) {
                statusView.setTextColor(android.graphics.Color.parseColor("#FFCC0000"));
                statusView.setText(prinerel.adapters.AdapterManager.getInstance().appHarbrStatus);
                detailView.setText("-");
                messageView.setText("-");
            } else {
                statusView.setTextColor(android.graphics.Color.parseColor("#27ae60"));
                statusView.setText("NO ERROR");
                // If the version call throws, the throwable is printed and the detail and message
                // views keep whatever text an earlier click left. Catching Error as well means
                // linkage errors from the call are also swallowed.
                try {
                    detailView.setText(prinerel.adapters.AppHarbrAdapter.getAdapterVersion());
                    // Unlike the other branches, the message line is cleared to an empty string
                    // rather than "-".
                    messageView.setText("");
                } catch (Exception e) {
                    e.printStackTrace();
                } catch (Error e) {
                    e.printStackTrace();
                }

            }

            // Each matched branch makes this call with the same three arguments. It is not reached
            // when no button matches.
            PrineRelTestSuiteActivity.e(activity, dialogBuilder, iconView);
        } else if (clickedView == activity.findViewById(R.id.adjustAdapter)) {
            integration.AdjustAdapter adjust = prinerel.adapters.AdapterManager.getInstance().getAdjustAdapter();
            adapterNameView.setText("ADJUST");
            errorLabelView.setText("Errors:");
            if (adjust == null) {
                statusView.setTextColor(android.graphics.Color.parseColor("#FFCC0000"));
                statusView.setText(prinerel.adapters.AdapterManager.getInstance().adjustStatus);
                detailView.setText("-");
                messageView.setText("-");
            } else {
                statusView.setTextColor(android.graphics.Color.parseColor("#27ae60"));
                statusView.setText("NO ERROR");
                try {
                    // Adjust is the only branch that reads both versions from the adapter instance
                    // itself.
                    detailView.setText(adjust.getAdapterVersion());
                    messageView.setText(adjust.getSdkVersion());
                } catch (Exception e) {
                    e.printStackTrace();
                } catch (Error e) {
                    e.printStackTrace();
                }

            }

            PrineRelTestSuiteActivity.e(activity, dialogBuilder, iconView);
        } else if (clickedView == activity.findViewById(R.id.airbridgeAdapter)) {
            prinerel.adapters.AirbridgeAdapter airbridge = prinerel.adapters.AdapterManager.getInstance().getAirbridgeAdapter();
            adapterNameView.setText("AIRBRIDGE");
            errorLabelView.setText("Errors:");
            if (airbridge == null) {
                statusView.setTextColor(android.graphics.Color.parseColor("#FFCC0000"));
                statusView.setText(prinerel.adapters.AdapterManager.getInstance().airbridgeStatus);
                detailView.setText("-");
                messageView.setText("-");
            } else {
                statusView.setTextColor(android.graphics.Color.parseColor("#27ae60"));
                statusView.setText("NO ERROR");
                try {
                    // The version texts here are fixed, so only the null check reflects the
                    // Airbridge adapter's state.
                    detailView.setText("PRINEREL_internal.1.0.0");
                    messageView.setText("-");
                } catch (Exception e) {
                    e.printStackTrace();
                } catch (Error e) {
                    e.printStackTrace();
                }

            }

            PrineRelTestSuiteActivity.e(activity, dialogBuilder, iconView);
        } else if (clickedView == activity.findViewById(R.id.appsflyerAdapter)) {
            prinerel.adapters.AppsFlyerAdapter appsFlyer = prinerel.adapters.AdapterManager.getInstance().getAppsFlyerAdapter();
            adapterNameView.setText("APPSFLYER");
            errorLabelView.setText("Errors:");
            if (appsFlyer == null) {
                statusView.setTextColor(android.graphics.Color.parseColor("#FFCC0000"));
                statusView.setText(prinerel.adapters.AdapterManager.getInstance().appsFlyerStatus);
                detailView.setText("-");
                messageView.setText("-");
            } else {
                statusView.setTextColor(android.graphics.Color.parseColor("#27ae60"));
                statusView.setText("NO ERROR");
                try {
                    detailView.setText("PRINEREL_internal.1.0.0");
                    // The SDK version comes from a static method, so the instance fetched above is
                    // used only for the null check.
                    messageView.setText(prinerel.adapters.AppsFlyerAdapter.getSdkVersion2());
                } catch (Exception e) {
                    e.printStackTrace();
                } catch (Error e) {
                    e.printStackTrace();
                }

            }

            PrineRelTestSuiteActivity.e(activity, dialogBuilder, iconView);
        }
    }
}
