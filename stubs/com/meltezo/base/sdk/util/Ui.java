// Stand-in for the meltezo ad SDK (com.meltezo.base.sdk): no real ads, no network.
package com.meltezo.base.sdk.util;

import android.view.View;

public final class Ui {
    public static void show(View view) {
        view.setVisibility(View.VISIBLE);
    }
}
