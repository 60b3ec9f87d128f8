/*
 * Shows a modal dialog that renders a bundled .doc agreement inside a TbsReaderView and reports
 * Cancel or Submit taps through a listener. onCreate inflates the layout and binds the views, so
 * setTbs and the button wiring only take effect after the dialog has been shown. setTbs gets a
 * file path from readFilePath, which copies the document out of assets into a cache directory,
 * then opens it in a reader view added to the content area. Touch outside, back key and cancel do
 * not close it, and the reader is stopped when the window detaches.
 */
package com.evmetro.znj.gov.home.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evmetro.znj.R;
import com.evmetro.znj.util.Util;
import com.tencent.smtt.sdk.TbsReaderView;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class BikeAgreementDialog extends Dialog implements TbsReaderView.ReaderCallback {

    /**
     * These views are bound in onCreate and stay null until it runs, which is why the setters
     * below check for null.
     */
    LinearLayout llContent;
    TextView tvCancle;
    TextView tvSubmit;
    TbsReaderView mTbsReaderView;

    public BikeAgreementDialog(@NonNull Context context) {
        super(context);
    }

    public BikeAgreementDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected BikeAgreementDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        //设置contentView
        setContentView(R.layout.layout_dialog_bike_agreement);

        setCanceledOnTouchOutside(false);

        llContent = (LinearLayout) findViewById(R.id.ll_content);
        tvCancle = (TextView) findViewById(R.id.tv_cancle);
        tvSubmit = (TextView) findViewById(R.id.tv_submit);

        //设置dialog背景透明
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        // Re-applies a listener that was set before onCreate, because setOnButtonClickListener
        // only attaches click handlers once the buttons exist.
        setOnButtonClickListener(onButtonClickListener);
    }

    /**
     * Returns the text after the last dot, so "bike_agreement.doc" gives "doc"; a name with no dot
     * gives the whole name because lastIndexOf returns -1 and the substring starts at 0.
     */
    private String parseFormat(String fileName) {
        return fileName.substring(fileName.lastIndexOf(".") + 1);
    }

    private OnButtonClickListener onButtonClickListener;

    /**
     * Stores the listener and, if the buttons are already bound, attaches handlers that forward
     * taps to it; returns this for chaining.
     */
    public BikeAgreementDialog setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
        if (tvCancle != null) {
            tvCancle.setOnClickListener(v -> {
                if (onButtonClickListener != null) onButtonClickListener.onCancle();
            });
            tvSubmit.setOnClickListener(v -> {
                if (onButtonClickListener != null) onButtonClickListener.onSubmit();
            });
        }
        return this;
    }

    /**
     * Must run after onCreate, otherwise llContent is null and nothing is opened. Adds a full-size
     * reader view, passes the copied file path and the external storage root as temp path, and
     * opens the file only when preOpen accepts the "doc" format.
     */
    public BikeAgreementDialog setTbs(Activity activity) {
        if (llContent != null) {
            mTbsReaderView = new TbsReaderView(activity, this);
            llContent.addView(mTbsReaderView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            String filePath = readFilePath();
            Bundle bundle = new Bundle();
            bundle.putString("filePath", filePath);

            bundle.putString("tempPath", Environment.getExternalStorageDirectory().getPath());
            if (mTbsReaderView.preOpen(parseFormat("bike_agreement.doc"), false)) {
                mTbsReaderView.openFile(bundle);
            }

        }
        return this;
    }

    // Copies the agreement document from assets into the cache directory once and returns its path
    private String readFilePath() {
        String cachePath;
        // Uses the external cache when external storage is mounted or built in, otherwise the
        // app's internal cache.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
            cachePath = getContext().getExternalCacheDir().getPath();
        } else {
            cachePath = getContext().getCacheDir().getPath();
        }
        File file = new File(cachePath, "bike_agreement.doc");
        // An existing copy is reused as is; a failed copy deletes its file below, so only
        // completed copies remain.
        if (file.exists()) {
            return file.getAbsolutePath();
        }
        InputStream fis = null;
        FileOutputStream fos = null;
        boolean copied = false;
        try {
            fis = getContext().getAssets().open("bike_agreement.doc");
            fos = new FileOutputStream(file);
            // Copies in 1024-byte chunks until read returns -1 at end of stream.
            byte[] data = new byte[1024];
            int len;
            while ((len = fis.read(data)) != -1) {
                fos.write(data, 0, len);
            }
            fis.close();
            fos.close();
            // Set only after both streams close without error, so any IOException leaves it false.
            copied = true;

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(fis);
            closeQuietly(fos);
            // Deletes the partial or empty file on failure; the same path is still returned.
            if (!copied) {
                file.delete();
            }
        }
        return file.getAbsolutePath();
    }

    /**
     * Closes a stream if it is not null and ignores close failures, so the finally block can close
     * both streams even after the explicit closes above.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }


    @Override
    public void onCallBackAction(Integer actionType, Object o, Object o1) {
    }

    public static BikeAgreementDialog Build(Context context) {
        return new BikeAgreementDialog(context);
    }

    @Override
    public void show() {
        // Window attributes are changed after super.show so the width applies to the shown window;
        // width is 80% of the screen, e.g. 1080 px gives 864.
        super.show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = (int) ((double) Util.getScreenW() * 0.8);
        getWindow().setAttributes(params);
    }

    @Override
    public void onDetachedFromWindow() {
        // Stops the reader view, if setTbs created one, before the dialog leaves the window.
        if (mTbsReaderView != null) {
            mTbsReaderView.onStop();
        }
        super.onDetachedFromWindow();
    }

    // The back key is ignored; the dialog closes only through its buttons
    @Override
    public void onBackPressed() {
    }

    /**
     * Neither callback dismisses the dialog in this class, so the listener has to close it.
     */
    public interface OnButtonClickListener {
        void onCancle();

        void onSubmit();
    }
}
