/*
 * Settings passed to showTextInputDialog: dialog texts, button labels and the listener that
 * receives the result.
 */
package com.albevio.stickers.harddeps;

public class InputTextConfig {
    public String title = "";
    public String initText = "";
    public String approveButtonText = "Ok";
    public String cancelButtonText = "Cancel";
    public InputTextListener textListener;
}
