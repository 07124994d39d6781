/*
 * Treats the thread interrupt flag as cancellation and reports it as a CodedException with code
 * "-10000". This is the same code that isNotCancelled(Object) looks for in a ResponseBean status.
 */
package com.cybedor.diver.util;

import com.cybedor.diver.R;
import com.cybedor.diver.bean.ResponseBean;
import com.cybedor.diver.interf.TApplication;

public class InterruptChecker {
    /**
     * A null thread never throws. isInterrupted leaves the flag set, so each later check on the
     * same thread throws again.
     */
    public static void checkInterrupted(Thread thread) throws CodedException {
        if (thread != null && thread.isInterrupted()) {
            throw new CodedException("-10000",
                    TApplication.appContext.getString(R.string.general_interrupt_exception));
        }
    }

    /**
     * Returns true when the current thread is interrupted and false otherwise, since the return
     * false follows a check that did not throw.
     */
    public static boolean isNotCancelled() {
        try {
            checkCancelled();
            return false;
        } catch (CodedException e) {
            /* Its cancelled */
        }
        return true;
    }

    /**
     * Returns true for a ResponseBean whose status is "-10000"; for any other bean, including
     * null, the result is whether the current thread is interrupted.
     */
    public static boolean isNotCancelled(Object bean) {
        boolean cancelled = false;

        if(bean != null && bean instanceof ResponseBean && "-10000".equals(
                ((ResponseBean) bean).getStatus())) {
            return true;
        }

        try {
            checkCancelled();
            cancelled = false;
        } catch (CodedException e) {
            cancelled = true;
        }

        return cancelled;
    }

    public static void checkCancelled() throws CodedException {
        checkInterrupted(Thread.currentThread());
    }

    /**
     * The running thread is never null, so this always marks it interrupted and throws; later
     * checkCancelled calls on that thread throw as well.
     */
    public static void cancelCurrent() throws CodedException {
        if (Thread.currentThread() != null) {
            if (!Thread.currentThread().isInterrupted()) Thread.currentThread().interrupt();

            throw new CodedException("-10000",
                    TApplication.appContext.getString(R.string.general_interrupt_exception));
        }
    }
}
