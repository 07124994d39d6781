package com.cybedor.diver.common;

/**
 * The one loading dialog of com.cybedor.diver.task.LoadingDialog, under the name some screens
 * import.
 */
public class LoadingDialog extends com.cybedor.diver.task.LoadingDialog {
}
