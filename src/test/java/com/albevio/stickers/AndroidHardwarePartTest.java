/*
 * Tests the text input dialog of AndroidHardwarePart under Robolectric. setUp gives each test a
 * fresh activity, a part whose handler runs on the main looper, and a config whose listener
 * appends to calls, so every test can assert the exact order of listener calls. The show, input
 * and click helpers idle the main looper after each action, so posted work has run before anything
 * is checked.
 */
package com.albevio.stickers;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.widget.EditText;

import com.albevio.stickers.harddeps.InputTextConfig;
import com.albevio.stickers.harddeps.InputTextListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The text input dialog as the game uses it: shown from an activity, with the actions posted to
 * the main looper's handler.
 */
@RunWith(RobolectricTestRunner.class)
public class AndroidHardwarePartTest {

    /** Records the listener calls in order, as "ok:<text>" or "cancel". */
    private final List<String> calls = new ArrayList<>();
    private AndroidHardwarePart hardPart;
    private InputTextConfig config;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The part posts its dialog work to this handler, so nothing happens until
        // shadowOf(getMainLooper()).idle() drains the queue.
        hardPart = new AndroidHardwarePart(activity, new Handler(getMainLooper()));
        config = new InputTextConfig();
        config.title = "Your name";
        config.textListener = new InputTextListener() {
            @Override
            public void textOk(String text) {
                calls.add("ok:" + text);
            }

            @Override
            public void textCancel() {
                calls.add("cancel");
            }
        };
    }

    private AlertDialog show() {
        hardPart.showTextInputDialog(config);
        // Idling runs the posted show; without it getLatestAlertDialog would still be null, or an
        // older dialog.
        shadowOf(getMainLooper()).idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static EditText input(AlertDialog dialog) {
        // The dialog's view is cast straight to EditText, so a dialog built with any other view
        // throws ClassCastException here.
        return (EditText) shadowOf(dialog).getView();
    }

    private void click(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        // Idling after the click lets any listener call posted to the handler run before the test
        // asserts.
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void dialogShowsTitleOnceTheHandlerRuns() {
        hardPart.showTextInputDialog(config);
        // The show is only posted at this point and has not run, so no dialog exists yet.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        shadowOf(getMainLooper()).idle();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Your name", shadowOf(dialog).getTitle().toString());
    }

    @Test
    public void okPassesTypedTextOrEmpty() {
        AlertDialog dialog = show();
        input(dialog).setText("Bob");
        click(dialog, DialogInterface.BUTTON_POSITIVE);

        // A second show gives a new dialog with an empty field, so OK passes the empty string,
        // recorded as "ok:".
        click(show(), DialogInterface.BUTTON_POSITIVE);

        assertEquals(Arrays.asList("ok:Bob", "ok:"), calls);
    }

    @Test
    public void cancelReachesTextCancel() {
        AlertDialog dialog = show();
        input(dialog).setText("Bob");
        // Text typed before Cancel is not passed on: the only recorded call is "cancel".
        click(dialog, DialogInterface.BUTTON_NEGATIVE);

        assertEquals(Collections.singletonList("cancel"), calls);
    }

    @Test
    public void inputIsCutAtTenCharacters() {
        AlertDialog dialog = show();
        // 15 characters go in and the field keeps the first 10, so OK later passes "abcdefghij".
        input(dialog).setText("abcdefghijklmno");
        assertEquals("abcdefghij", input(dialog).getText().toString());

        click(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals(Collections.singletonList("ok:abcdefghij"), calls);
    }

    @Test
    public void hideClosesShownDialogAndOtherwiseDoesNothing() {
        // With no dialog shown, hiding does nothing and no dialog is created.
        hardPart.hideTextDialog();
        shadowOf(getMainLooper()).idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        AlertDialog dialog = show();
        hardPart.hideTextDialog();
        shadowOf(getMainLooper()).idle();
        assertFalse(dialog.isShowing());

        // A second hide after the dialog is gone changes nothing, and no hide ever reaches the
        // listener.
        hardPart.hideTextDialog();
        shadowOf(getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertTrue(calls.isEmpty());
    }
}
