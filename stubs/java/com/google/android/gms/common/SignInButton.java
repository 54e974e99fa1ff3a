/*
 * Stand-in for Google Play services' SignInButton (Google sign-in button): a FrameLayout whose
 * child 0 is a TextView with the button's text (the app sets that text itself).
 */
package com.google.android.gms.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

public class SignInButton extends FrameLayout {

    public SignInButton(Context context) {
        this(context, null);
    }

    public SignInButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SignInButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TextView text = new TextView(context);
        text.setText("Sign in");
        addView(text);
        setClickable(true);
    }
}
