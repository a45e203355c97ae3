/*
 * Builds and shows a dialog with no title bar and a transparent style, whose layout holds a title
 * text view. The shorter show overloads fill in defaults and all end in the five-argument one.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Window;
import android.widget.TextView;

/**
 * Dialog with a transparent style that shows a progress layout with a title,
 * created the same way as a ProgressDialog.
 */
public class TransparentProgressDialog extends Dialog
{
    public TransparentProgressDialog(Context context)
    {
        // Looks up the style id by name in the app's package rather than through a generated
        // constant.
        super(context, ResourceUtils.getResourceId(context.getPackageName(), "style", "transparent_progress_dialog"));
    }
 
    public static TransparentProgressDialog show(Context context, CharSequence title)
    {
        // Defaults are: not indeterminate, not cancelable, and no cancel listener.
        return show(context, title, false);
    }
 
    public static TransparentProgressDialog show(Context context,
            CharSequence title, boolean indeterminate)
    {
        return show(context, title, indeterminate, false, null);
    }
 
    public static TransparentProgressDialog show(Context context,
            CharSequence title, boolean indeterminate, boolean cancelable)
    {
        return show(context, title, indeterminate, cancelable, null);
    }
 
    public static TransparentProgressDialog show(Context context,
            CharSequence title, boolean indeterminate, boolean cancelable,
            DialogInterface.OnCancelListener cancelListener)
    {
        TransparentProgressDialog dialog = new TransparentProgressDialog(
                context);
        dialog.setCancelable(cancelable);
        dialog.setOnCancelListener(cancelListener);
        // Must come before setContentView, because Android rejects window features once content is
        // set. The title view can be found only after the layout is in place.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(Resources.Layout.progress);
        TextView tv =(TextView)dialog.findViewById(Resources.Id.progress_title);
        tv.setText(title);
 
        dialog.show();
        return dialog;
    }
}
