/*
 * Drives the app's start under Robolectric with native graphics, using AppTestBase's activity and
 * helpers: after launch it grants the VPN permission if a tunnel is pending, waits for the
 * connecting status to read Connected Successfully, then prints the class names and visible texts
 * and saves the window as a PNG.
 */
package com.fenreto.vpn.wireguard.handler;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import valterex.vpnx.R;

/**
 * The app's start under its host here (README: mvn test -Dtest=StartApp): the stand-in servers
 * run, MApplication and MainActivity start, the user grants the VPN permission, and what the
 * screen shows is printed (and drawn to target/home.png).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestBase {
    @Test
    public void start() throws Exception {
        launch();
        settle(() -> activity.pendingTunnel != null);
        // Checked again after settling, so the grant step runs only when a tunnel really waits for
        // the permission.
        if (activity.pendingTunnel != null) {
            grantVpnPermission();
        }
        settle(() -> text(R.id.tvConnectingStatus).equals("Connected Successfully"));
        System.out.println("=== " + activity.getClass().getName() + " on " + screen().getClass().getSimpleName());
        print(activity.getWindow().getDecorView());
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Stops at the first view that is not VISIBLE, so text under a GONE or INVISIBLE parent is
     * never printed.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
