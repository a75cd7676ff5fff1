/*
 * Resizes a dialog's window, either to full width with content height or to a percentage of the
 * screen width. The simpler overload fixes width and height and passes them to the overload that
 * takes layout params. Errors are logged or ignored rather than thrown.
 */
package core.reader.fttecnologias.com.customutils.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public  class DialogUtils {
    public static void setDialogFullScreen(Activity activity,Dialog dialog, int dialogLayout)
    {
        WindowManager.LayoutParams localLayoutParams = new WindowManager.LayoutParams();
        try {
            localLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            localLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            setDialogFullScreen(activity,dialog,dialogLayout,localLayoutParams);
        } catch (Exception ex) {
            return;
        }
    }
    public static void setDialogFullScreen(Activity activity,Dialog dialog, int dialogLayout,WindowManager.LayoutParams localLayoutParams)
    {
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        try {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            inflater.inflate(dialogLayout, null);
            // set dialog window attribute to the requested size
            Window window = dialog.getWindow();
            // Copying the current attributes first keeps the window's other settings, such as
            // gravity and flags, so that only width and height change.
            lp.copyFrom(window.getAttributes());
            lp.width = localLayoutParams.width;
            lp.height = localLayoutParams.height;
            window.setAttributes(lp);
        } catch (Exception ex) {
            CustomUtils.printLog('E',"ContactlessReaderTAG",ex.getMessage());
        }
    }

    public static void setDialogFullScreenByPercentage(Activity activity,Dialog dialog,int percentage){
        try{
            // The width is the screen width in pixels times percentage/100, truncated, so 1080 px
            // at 90 gives 972; the height still wraps its content.
            double p=((double)percentage)/100;
            dialog.getWindow().setLayout(
                    (int)(activity.getResources().getDisplayMetrics().widthPixels*p),
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );

        }catch (Exception exception){
            CustomUtils.printLog('E',"ContactlessReaderTAG",exception.getMessage());
        }
    }
}
