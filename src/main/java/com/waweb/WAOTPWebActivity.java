/*
 * Overrides only messageKind, so WAWebActivity's onCreate builds the web client with 19 instead of
 * 20.
 */
package com.waweb;

/**
 * The WhatsApp Web screen under its one-time-code name. It shows the same page; its messages go
 * through DispatchTask kind 19, which names this screen.
 */
public class WAOTPWebActivity extends WAWebActivity {

    @Override
    public int messageKind() {
        return 19;
    }
}
