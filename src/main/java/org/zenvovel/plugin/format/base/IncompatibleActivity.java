/*
 * Shows a dialog-style screen only when it is launched with an intent action listed in the reader
 * configuration's target; any other launch, or a null intent, finishes at once. The dialog's
 * button and the back key both leave the same way. They start the target's main action, fall back
 * to the library intent, and then finish with no transition animation. Touches outside the dialog
 * do not dismiss it.
 */
package org.zenvovel.plugin.format.base;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import base.BaseActivity;
import ids.ResourceIds;
import actions.ActionType;
import config.ReaderConfig;
import resources.LayoutResources;
import resources.StringResources;

abstract class IncompatibleActivity extends BaseActivity {
    @Override
    public void onBackPressed() {
        final ReaderConfig config = ReaderConfig.get(this);
        try {
            startActivity(
                new Intent(config.target().mainAction())
                    .addCategory(Intent.CATEGORY_DEFAULT)
            );
        } catch (ActivityNotFoundException e) {
            // The main action had no handler, so the library screen is tried instead. If that also
            // fails, the activity still finishes below.
            try {
                startActivity(ActionType.LIBRARY.createIntent(this));
            } catch (ActivityNotFoundException ignored) {
            }
        }
        // Zero enter and exit animations make the switch to the next screen instant.
        overridePendingTransition(0, 0);
        finish();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        final Intent intent = getIntent();
        if (intent != null && ReaderConfig.get(this).target().actions().contains(intent.getAction())) {
            final Button button = findViewById(ResourceIds.backButton);
            button.setText(StringResources.buttonText);
            button.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                }
            );
            setFinishOnTouchOutside(false);
        } else {
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return LayoutResources.incompatibleDialog;
    }
}
