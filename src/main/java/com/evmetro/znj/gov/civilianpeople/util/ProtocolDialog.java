/*
 * Shows an agreement text as HTML in a full-screen, title-less dialog and reports the OK tap to a
 * listener set afterwards. The content is wrapped in a small HTML page and loaded only when it is
 * non-null and not the literal "{}". The OK button never dismisses the dialog itself.
 */
package com.evmetro.znj.gov.civilianpeople.util;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.evmetro.znj.R;

/**
 * 民生-线索举报-协议dialog
 * 1.协议
 * 2.确定
 */

public class ProtocolDialog extends Dialog {
    private OnDialogClickListener mListener;

    public ProtocolDialog(@NonNull Context context,String content) {
        super(context, R.style.Dialog_Fullscreen);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_gov_protocol);
        TextView btnOk = (TextView) findViewById(R.id.btn_ok);
        WebView wv = (WebView) findViewById(R.id.web_procol);
        // Returning true for ACTION_MOVE consumes drag events before the WebView sees them, so the
        // page cannot be dragged; taps and other actions still reach it.
        wv.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return event.getAction() == MotionEvent.ACTION_MOVE;
            }
        });
        if(content!=null&&!"{}".equals(content.toString())){
            wv. setVisibility(View.VISIBLE);
            wv.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            wv.loadDataWithBaseURL(null, getHtmlData(content.toString()),"text/html","UTF-8", null);
        }
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onInputLegitimacy();
                }
            }
        });
    }
    private String getHtmlData(String bodyHTML) {
        // The viewport fixes the page to the device width with zoom turned off, and the style caps
        // images at 100% of that width so wide pictures shrink instead of overflowing.
        String head = "<html><head><meta name=\"viewport\" content=\"width=device-width, " +
                "initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto;}</style>" +
                "</head><body>";
        String end = "</body></html>";
        return head + bodyHTML + end;
    }

    public void setOnDialogClickListener(OnDialogClickListener listener) {
        mListener = listener;
    }

    public interface OnDialogClickListener {
        void onInputLegitimacy();
    }
}
