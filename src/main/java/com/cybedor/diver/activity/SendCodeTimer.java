package com.cybedor.diver.activity;

/**
 * The seconds left before another SMS code may be asked for (60 after each one sent).
 */
class SendCodeTimer {

    static final int SECONDS = 60;
    int secondsLeft;

    void start() {
        secondsLeft = SECONDS;
    }

    boolean isRunning() {
        return secondsLeft > 0;
    }

    /** One second passed; false once the count had already run out. */
    boolean tick() {
        if (secondsLeft <= 0) {
            return false;
        }
        secondsLeft--;
        return true;
    }
}
