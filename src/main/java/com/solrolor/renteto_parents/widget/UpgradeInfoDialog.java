/*
 * Shows a non-cancelable upgrade dialog that displays a formatted version number and release
 * notes, then lets the caller drive it between three states: upgrade button, download progress and
 * install button. The installMode flag records whether the button is currently in install state,
 * and it decides whether a button press calls onUpgrade or onInstall on the registered listener.
 * Only the close button dismisses the dialog.
 */
package com.solrolor.renteto_parents.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.renteto.parents.api.response.AppVersionResponse;
import com.solrolor.renteto_parents.R;

public class UpgradeInfoDialog extends Dialog {

    @Bind(R.id.versionCode)
    TextView versionCode;
    @Bind(R.id.upgradeInfo)
    TextView upgradeInfo;
    @Bind(R.id.progressAnchor)
    TextView progressAnchor;
    @Bind(R.id.upgrade)
    Button upgrade;
    @Bind(R.id.progressBar)
    ProgressBar progressBar;
    @Bind(R.id.header)
    ImageView header;
    @Bind(R.id.close)
    ImageView close;

    /**
     * Set through setUpgradeListener; while it is null, pressing the upgrade button does nothing.
     */
    private UpgradeActionListener listener;
    /**
     * Set to true only by showInstallButton and reset by showUpgradeButton; showProgress leaves it
     * unchanged.
     */
    private boolean installMode = false;

    public UpgradeInfoDialog(Context context) {
        this(context, R.style.UpgradeInfoDialogStyle);
    }

    /**
     * The content view must be set before ButterKnife.bind, because binding looks up views in that
     * content; setCancelable(false) stops back presses and outside touches from closing the
     * dialog.
     */
    public UpgradeInfoDialog(Context context, int theme) {
        super(context, theme);
        this.setContentView(R.layout.dialog_upgrade_info);
        this.setCancelable(false);
        ButterKnife.bind(this);
    }

    /**
     * The numeric version code is formatted into the upgrade string resource together with the
     * release notes, and the dialog is then shown.
     */
    public void showVersionInfo(AppVersionResponse.AppVersion appVersion) {
        versionCode.setText(getContext().getString(R.string.dialog_tip_content_upgrade, formatVersion(appVersion.version_code.intValue())));
        upgradeInfo.setText(appVersion.content);
        show();
    }

    /**
     * Returns this so the call can be chained with showVersionInfo.
     */
    public UpgradeInfoDialog setUpgradeListener(UpgradeActionListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Parts are not zero-padded, so 10005 becomes "1.0.5".
     */
    private String formatVersion(int versionCode) {
        StringBuilder sb = new StringBuilder();
        // Example: 10203 gives 10203/10000 = 1, 10203%10000/100 = 2 and 10203%100 = 3, so "1.2.3".
        sb.append(versionCode / 10000).append(".").append(versionCode % 10000 / 100).append(".").append(versionCode % 100);
        return sb.toString();
    }

    @OnClick({R.id.upgrade, R.id.close})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.upgrade:
                if (listener != null) {
                    if (installMode) {
                        listener.onInstall();
                    } else {
                        listener.onUpgrade();
                    }
                }
                break;
            case R.id.close:
                dismiss();
                break;
        }
    }

    /**
     * Hides the button so it cannot be pressed during the download, and resets the bar and the
     * label to 0 with the percent sign passed in as a format argument.
     */
    public void showProgress() {
        upgrade.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setProgress(0);
        progressAnchor.setVisibility(View.VISIBLE);
        progressAnchor.setText(getContext().getString(R.string.dialog_text_upgrade_progress, "0", "%"));
    }

    public void showUpgradeButton() {
        upgrade.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        progressAnchor.setVisibility(View.GONE);
        upgrade.setText(R.string.dialog_button_upgrade_right_now);
        installMode = false;
    }

    public void showInstallButton() {
        installMode = true;
        upgrade.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        progressAnchor.setVisibility(View.GONE);
        upgrade.setText(R.string.dialog_button_install);
    }


    public interface UpgradeActionListener {
        void onUpgrade();

        void onInstall();
    }

    /**
     * The value goes both to the bar and into the label, so 42 is shown as "42" followed by "%"
     * via the string resource.
     */
    public void updateProgress(int progress) {
        progressBar.setProgress(progress);
        progressAnchor.setText(getContext().getString(R.string.dialog_text_upgrade_progress, progress + "", "%"));

    }
}
