package com.beltanor.browser;

import android.app.Activity;
import android.app.AlertDialog;

/**
 * Utility for displaying Dialogs
 * 
 */
public final class DialogUtils
{
    /**
     * Static state shared by every caller in the process. Zero means setDefaults has not
     * been called, since resource ids are nonzero.
     */
    private static int positiveButtonResId = 0;
    private static int defaultTitleResId = 0;

    /**
     * Displays simple message dialog with the configured positive button
     * 
     * @param ctx
     *            Parent activity
     * 
     * @param titleId
     *            Dialog title id
     * 
     * @param messageId
     *            String resource id
     * 
     * @param iconId
     *            Title icon id
     * 
     * @throws DialogException
     *             Default values must be provided first
     */
    public static void showDialog(Activity ctx, int titleId, int messageId, int iconId)
        throws DialogException
    {
        // Refuses to build a dialog until the button text is configured.
        if (positiveButtonResId == 0) {
            throw new DialogException("no value for positive button provided");
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);

        // Set Icon
        if (iconId != 0) {
            // Zero means no icon.
            builder.setIcon(iconId);
        }

        // The null listener means the button only dismisses the dialog.
        builder.setTitle(titleId).setMessage(messageId)
            .setPositiveButton(positiveButtonResId, null).show();
    }

    /**
     * Displays simple message dialog without checking that defaults were provided
     * 
     * @param ctx
     *            Parent activity
     * 
     * @param titleId
     *            Dialog title id
     * 
     * @param messageId
     *            String resource id
     * 
     * @param iconId
     *            Title icon id
     */
    public static void showDialogQuietly(Activity ctx, int titleId, int messageId, int iconId)
    {
        // Same as showDialog but skips the configuration check, so positiveButtonResId may still
        // be zero here; zero means no button.
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);

        if (iconId != 0) {
            builder.setIcon(iconId);
        }

        if (positiveButtonResId != 0) {
            builder.setPositiveButton(positiveButtonResId, null);
        }
        builder.setTitle(titleId).setMessage(messageId).show();
    }

    /**
     * Sets resources to use for displaying positive buttons
     * 
     * @param positiveButtonId
     *            String resource id
     * 
     * @param defaultTitleId
     *            String resource id
     */
    public static void setDefaults(int positiveButtonId, int defaultTitleId)
    {
        // Both values are kept until the next call, which replaces them.
        DialogUtils.positiveButtonResId = positiveButtonId;
        DialogUtils.defaultTitleResId = defaultTitleId;
    }

}
