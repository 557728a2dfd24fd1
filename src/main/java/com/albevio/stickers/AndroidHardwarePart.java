/*
 * Shows and dismisses a text-entry dialog on Android for the HardwareDependentPart contract. Both
 * methods post their work to the supplied Handler, so the dialog is built and cancelled on that
 * handler's thread. The alertDialog field links the two methods: hideTextDialog cancels whatever
 * showTextInputDialog created last.
 */
package com.albevio.stickers;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.InputFilter;
import android.widget.EditText;

import com.albevio.stickers.harddeps.HardwareDependentPart;
import com.albevio.stickers.harddeps.InputTextConfig;

public class AndroidHardwarePart implements HardwareDependentPart{

    private Context context;
    private AlertDialog alertDialog;
    private Handler handler;

    public AndroidHardwarePart(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    @Override
    public void showTextInputDialog(final InputTextConfig config) {
        // Posting moves all dialog work onto the handler's looper thread, so this method returns
        // before the dialog exists.
        handler.post(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder alert = new AlertDialog.Builder(context);

                alert.setTitle(config.title);
                // initText appears as the dialog message; the EditText itself starts empty.
                alert.setMessage(config.initText);

                // Set an EditText view to get user input
                final EditText input = new EditText(context);
                InputFilter[] filters = new InputFilter[1];
                // Input is capped at 10 characters; the filter cuts typed or pasted text that
                // would go past the cap.
                filters[0] = new InputFilter.LengthFilter(10);
                input.setFilters(filters);
                alert.setView(input);

                alert.setPositiveButton(config.approveButtonText, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        String value = input.getText().toString();
                        config.textListener.textOk(value);
                    }
                });

                alert.setNegativeButton(config.cancelButtonText, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        config.textListener.textCancel();
                    }
                });

                // Kept so hideTextDialog can cancel it later; only the most recently created
                // dialog is tracked.
                alertDialog = alert.create();
                alertDialog.show();

            }
        });
    }

    @Override
    public void hideTextDialog() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The field is null before any show and after a cancel, so repeated hide calls do
                // nothing.
                if (alertDialog != null) {
                    alertDialog.cancel();
                    alertDialog = null;
                }
            }
        });
    }
}
