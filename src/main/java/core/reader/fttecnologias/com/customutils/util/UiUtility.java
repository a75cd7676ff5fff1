/*
 * Android window helpers that recolor the status and navigation bars, make the navigation bar
 * translucent, and render a view into a bitmap. Each method catches every exception and logs it
 * under one tag instead of throwing, and the bitmap helper then returns null.
 * setTransparentActionBar and changeNavBarColor act on the same translucent-navigation flag, so
 * whichever runs last decides it.
 */
package core.reader.fttecnologias.com.customutils.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class UiUtility {
    public static void changeStatusBarColor(Activity activity, int color, boolean darkStatusBar) {
        try {
            // The inner catch handles any exception from the window calls; the outer one is
            // reached only if that logging itself throws.
            try {
                Window window = activity.getWindow();
                // The bar-background flag is set and translucency cleared before the color is set,
                // since the system draws the status bar color only with that flag on and
                // translucency off.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                // color is a color resource ID resolved through the activity's resources, not an
                // ARGB value.
                window.setStatusBarColor(activity.getResources().getColor(color));
                // Flags are read first so other system UI bits are kept and only the
                // light-status-bar bit changes. darkStatusBar true clears that bit, giving light
                // icons for a dark bar.
                int flags = window.getDecorView().getSystemUiVisibility();
                View decor = window.getDecorView();
                if (darkStatusBar) {
                    flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                } else {
                    flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                }
                decor.setSystemUiVisibility(flags);
            } catch (Exception e) {
                CustomUtils.printLog('E', "ContactlessReaderTAG", "changeStatusBarColor_1 Exception: " + e.getMessage());
            }
        } catch (Exception e) {
            CustomUtils.printLog('E', "ContactlessReaderTAG", "changeStatusBarColor_2 Exception: " + e.getMessage());
        }
    }
    public static void setTransparentActionBar(Activity activity){
        try {
            try {
                Window w = activity.getWindow();
                w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                // Only the navigation bar is made translucent here; the action bar is not touched.
                w.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            } catch (Exception e) {
                CustomUtils.printLog('E', "ContactlessReaderTAG", "setTransparentActionBar_1 Exception: " + e.getMessage());
            }
        } catch (Exception e) {
            CustomUtils.printLog('E', "ContactlessReaderTAG", "setTransparentActionBar_2 Exception: " + e.getMessage());
        }
    }
    public static void changeNavBarColor(Activity activity, int color, boolean darkButtons) {
        try {
            try {
                Window w = activity.getWindow();
                w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                // Clearing translucency here undoes setTransparentActionBar if that ran earlier.
                w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                w.setNavigationBarColor(activity.getResources().getColor(color));
                int flags = w.getDecorView().getSystemUiVisibility();
                View decor = w.getDecorView();
                // darkButtons true clears the light-navigation-bar bit so the buttons are drawn
                // light for a dark bar; other visibility bits are kept.
                if (darkButtons) {
                    flags &= ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
                } else {
                    flags |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
                }
                decor.setSystemUiVisibility(flags);
            } catch (Exception e) {
                CustomUtils.printLog('E', "ContactlessReaderTAG", "changeNavBarColor_1 Exception: " + e.getMessage());
            }
        } catch (Exception e) {
            CustomUtils.printLog('E', "ContactlessReaderTAG", "changeNavBarColor_2 Exception: " + e.getMessage());
        }
    }

    public static Bitmap getBitmapFromView(View view) {
        Bitmap returnedBitmap = null;
        try {
            // The view must already be laid out. A width or height of 0 makes createBitmap throw,
            // which is logged and gives null.
            returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(returnedBitmap);
            Drawable bgDrawable =view.getBackground();
            // A view without a background gets a white fill, so its transparent areas are not left
            // transparent in the bitmap.
            if (bgDrawable!=null) {
                //has background drawable, then draw it on the canvas
                bgDrawable.draw(canvas);
            }
            else{
                //does not have background drawable, then draw white background on the canvas
                canvas.drawColor(Color.WHITE);
            }
            view.draw(canvas);
        }catch (Exception e){
            CustomUtils.printLog('E', "ContactlessReaderTAG", "getBitmapFromView Exception: " + e.getMessage());
            returnedBitmap = null;
        }
        return returnedBitmap;
    }
}
