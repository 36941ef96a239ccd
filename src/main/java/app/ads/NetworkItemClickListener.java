/*
 * Shows a detail panel for one ad network when its item is clicked. The network name, fixed at
 * construction, is the key into two activity maps (d_4, then e), which choose an error, warning or
 * no-error message. The same name is passed to BiddingManager.findAdapterInfo to fill the version
 * lines. Only "APPLOVIN" reveals the key row, which is filled from the activity's S field. The
 * method ends by calling PrineRelTestSuiteActivity.e with the activity, dialog builder and icon.
 */
package app.ads;

import prinerel.sdk.base.PrineRelTestSuiteActivity;

import com.selvelix.pregnancytrackerapp22.R;

import java.util.Iterator;

public final class NetworkItemClickListener implements android.view.View.OnClickListener {
    public final PrineRelTestSuiteActivity activity;
    public final android.view.View panel;
    public final String networkName;
    public final android.widget.TextView appKeyView;
    public final android.widget.TextView nameView;
    public final android.widget.TextView networkErrorView;
    public final android.widget.TextView errorMessageView;
    public final BiddingManager registry;
    public final android.widget.TextView versionLabelView;
    public final android.widget.TextView statusView;
    public final android.widget.TextView detailView;
    public final android.app.AlertDialog.Builder dialogBuilder;
    public final android.widget.ImageView iconView;

    public NetworkItemClickListener(final PrineRelTestSuiteActivity activity, final android.view.View panel, final String networkName, final android.widget.TextView appKeyView, final android.widget.TextView nameView, final android.widget.TextView networkErrorView, final android.widget.TextView errorMessageView, final BiddingManager registry, final android.widget.TextView versionLabelView, final android.widget.TextView statusView, final android.widget.TextView detailView, final android.app.AlertDialog.Builder dialogBuilder, final android.widget.ImageView iconView) {
        this.activity = activity;
        this.panel = panel;
        this.networkName = networkName;
        this.appKeyView = appKeyView;
        this.nameView = nameView;
        this.networkErrorView = networkErrorView;
        this.errorMessageView = errorMessageView;
        this.registry = registry;
        this.versionLabelView = versionLabelView;
        this.statusView = statusView;
        this.detailView = detailView;
        this.dialogBuilder = dialogBuilder;
        this.iconView = iconView;
    }

    @Override
    public final void onClick(final android.view.View clickedView) {
        // The clicked view is never read; the panel contents depend only on networkName.
        panel.setVisibility(android.view.View.VISIBLE);
        java.util.HashMap<String, String> warningMap = activity.e;
        java.util.HashMap<String, String> errorMap = activity.d_4;
        // The key row is found inside activity.N, not the panel. It is set on every click, so a
        // row shown for an earlier APPLOVIN click does not stay visible.
        android.widget.LinearLayout applovinKeyLayout = (android.widget.LinearLayout) activity.N.findViewById(R.id.applovinKeyLayout);
        String network = networkName;
        String applovin = "APPLOVIN";
        // The comparison is exact and case-sensitive, so any other spelling hides the key row.
        if (network.equals(applovin)) {
            applovinKeyLayout.setVisibility(android.view.View.VISIBLE);
            appKeyView.setText(activity.S);
        } else {
            applovinKeyLayout.setVisibility(android.view.View.GONE);
        }
        nameView.setText(networkName);
        String errorKey = networkName;
        // The error map wins when both maps hold the name. The no-issue branch leaves
        // networkErrorView unset, so it keeps the label from the last error or warning.
        if (errorMap.containsKey(errorKey)) {
            networkErrorView.setText(activity.getString(R.string.AMR_text_test_suite_networkError));
            errorMessageView.setTextColor(android.graphics.Color.parseColor("#ff0000"));
            errorMessageView.setText(errorMap.get(errorKey));
        } else if (warningMap.containsKey(errorKey)) {
            networkErrorView.setText(activity.getString(R.string.AMR_text_test_suite_networkWarning));
            errorMessageView.setTextColor(android.graphics.Color.parseColor("#CCCC00"));
            errorMessageView.setText(warningMap.get(errorKey));
        } else {
            errorMessageView.setTextColor(android.graphics.Color.parseColor("#27ae60"));
            errorMessageView.setText(activity.getString(R.string.AMR_text_test_suite_noErrorInfo));
        }

        String text = "";
        // A null result means no adapter info is registered for this name, and all three version
        // views show "-".
        integration.AdapterInfo bidRequest = registry.findAdapterInfo(networkName);
        if (bidRequest != null) {
            // text is still empty at this point, so the version label is cleared and the status
            // line gets a fixed message instead of a version.
            versionLabelView.setText(text);
            statusView.setText("SDK implemented successfully but we couldn't find the version");
            // Each entry is cast to String and added with a trailing newline. For example, entries
            // "a" and "b" give "a\nb\n", and an empty list leaves detailView empty.
            Iterator iterator = bidRequest.entries.iterator();
            while (iterator.hasNext()) {
                StringBuilder builder = MiscHelpers.builderOf(text);
                builder.append((String) iterator.next());
                text = builder.toString().concat("\n");
            }
            detailView.setText(text);
        } else {
            versionLabelView.setText("-");
            statusView.setText("-");
            detailView.setText("-");
        }
        PrineRelTestSuiteActivity.e(activity, dialogBuilder, iconView);
    }
}
