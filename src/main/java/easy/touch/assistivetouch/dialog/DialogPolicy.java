/*
 * Builds the privacy policy alert from string resources; its OK button has no listener, so a tap
 * only closes the dialog.
 */
package easy.touch.assistivetouch.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

import easy.touch.assistivetouch.R;

/**
 * The privacy policy, with a button that closes it.
 */
public class DialogPolicy {

    public Dialog buildDialog(Context context) {
        return new AlertDialog.Builder(context)
                .setTitle(R.string.policy_title)
                .setMessage(R.string.policy_text)
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
