package com.cybedor.diver.util;

/**
 * OperaSubmitter's operation reports under the name some screens call.
 */
public class UMengAnalytics extends OperaSubmitter {
}
