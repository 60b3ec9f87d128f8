/*
 * Builds the small modal dialogs of the report screens on top of Dialog, each with a title-less
 * window and a fixed layout. LocationDialog and ClearDialog only forward the OK tap to a listener
 * set afterwards, so the caller decides whether to dismiss, while ClearDialog's cancel button
 * closes the dialog itself. showPhoneDialog and callPhoneDialog reuse the titled ClearDialog as a
 * confirmation and do all their work in the constructor. Creating one shows the dialog at once. On
 * OK it closes and either hands a tel: URI to the dialler or, once CALL_PHONE is granted, places
 * the call.
 */
package com.evmetro.znj.gov.civilianpeople.util;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.evmetro.znj.R;
import com.evmetro.znj.util.PermissionUtil;

/**
 * 民生-线索举报-通用dialog
 * 1.举报位置获取
 * 2.确定清除本地数据
 * 3.清除成功，返回首页
 */

public class CommonDialog {
    /**
     * 1.举报位置获取
     */
    public static class LocationDialog extends Dialog {
        /**
         * Null until setOnDialogClickListener is called, so a tap on OK before then does nothing;
         * the dialog stays open either way because OK never dismisses here.
         */
        private OnDialogClickListener mListener;

        public LocationDialog(Context context) {
            super(context, R.style.Dialog_Transcreen);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.dialog_gov_location);
            TextView btnOk = (TextView) findViewById(R.id.btn_ok);
            btnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.isOk();
                    }
                }
            });
        }

        public void setOnDialogClickListener(OnDialogClickListener listener) {
            mListener = listener;
        }

        public interface OnDialogClickListener {
            void isOk();
        }
    }

    /**
     * 2.确定清除本地数据
     */
    public static class ClearDialog extends Dialog {
        private OnDialogClickListener mListener;

        public ClearDialog(Context context) {
            super(context, R.style.Dialog_Transcreen);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.dialog_gov_clear);
            TextView btnOk = (TextView) findViewById(R.id.btn_ok);
            TextView btnCancel = (TextView) findViewById(R.id.btn_cancel);
            btnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.isOk();
                    }
                }
            });
            // Cancel needs no listener and just closes the dialog.
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }

        /**
         * Same as the one-argument constructor, but it replaces the text of tv_title with the
         * given title, which lets the phone dialogs below ask for confirmation with the same
         * layout.
         */
        public ClearDialog(Context context,String title) {
            super(context, R.style.Dialog_Transcreen);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.dialog_gov_clear);
            TextView titleview = (TextView)findViewById(R.id.tv_title);
            titleview.setText(title);
            TextView btnOk = (TextView) findViewById(R.id.btn_ok);
            TextView btnCancel = (TextView) findViewById(R.id.btn_cancel);
            btnOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.isOk();
                    }
                }
            });
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }

        public void setOnDialogClickListener(OnDialogClickListener listener) {
            mListener = listener;
        }

        public interface OnDialogClickListener {
            void isOk();
        }
    }

    /**
     * 3.清除成功，返回首页
     */
    public static class ClearSuccessDialog extends Dialog {

        /**
         * Only shows the success layout; it wires no buttons and takes no listener.
         */
        public ClearSuccessDialog(Context context) {
            super(context, R.style.Dialog_Transcreen);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.dialog_gov_clear_success);
        }
    }
    /**
     * 4,确定后打开拨号界面
     */
    public static class showPhoneDialog{
        /**
         * Constructing this object is what shows the dialog, and the instance holds nothing. Only
         * ASCII commas are removed from the number, so "0551,1234" becomes tel:05511234, while a
         * full-width comma stays in the URI.
         */
        public showPhoneDialog(final Context context, final String phone){
          final ClearDialog dialog=new ClearDialog(context,"确认拨打电话");
          dialog.setOnDialogClickListener(new ClearDialog.OnDialogClickListener() {
              @Override
              public void isOk() {
                  dialog.dismiss();
                  String myphone=phone.replace(",","");
                  Intent it = new Intent();
                  // ACTION_DIAL only opens the dialler with the number filled in, and the user
                  // still has to place the call.
                  it.setAction(Intent.ACTION_DIAL);
                  it.setData(Uri.parse("tel:"+myphone));
                  context.startActivity(it);
              }
          });
          dialog.show();
        }
    }
    /**
     * 5,确定后直接拨打电话
     */
    public static class callPhoneDialog{
        /**
         * Like showPhoneDialog, but the call is placed without the dialler step. The confirmation
         * is dismissed before the permission check starts, so any permission prompt appears with
         * the dialog already gone.
         */
        public callPhoneDialog(final Context context, final String phone){
            final ClearDialog dialog=new ClearDialog(context,"确认拨打电话");
            dialog.setOnDialogClickListener(new ClearDialog.OnDialogClickListener() {
                @Override
                public void isOk() {
                    dialog.dismiss();
                    // ACTION_CALL places the call straight away, so it waits for CALL_PHONE.
                    PermissionUtil.doWithPermissionCheck(context, new PermissionUtil.SimpleAcpListener() {
                        @Override
                        public void onGranted() {
                            // Commas are stripped only after permission is granted, so "110," is
                            // dialled as tel:110.
                            String myphone=phone.replace(",","");
                            Intent it = new Intent();
                            it.setAction(Intent.ACTION_CALL);
                            it.setData(Uri.parse("tel:"+myphone));
                            context.startActivity(it);
                        }
                    }, Manifest.permission.CALL_PHONE);
                }
            });
            dialog.show();
        }
    }

}
