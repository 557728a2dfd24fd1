/*
 * Platform hooks for showing and hiding a native text-input dialog.
 */
package com.albevio.stickers.harddeps;

/**
 * Interface for device-specific realization
 */
public interface HardwareDependentPart {
    public void showTextInputDialog(InputTextConfig config);

    public void hideTextDialog();
}
