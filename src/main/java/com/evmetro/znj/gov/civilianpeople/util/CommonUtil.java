/*
 * Helpers for phone numbers on the report screens. One checks the format of mainland mobile
 * numbers, one turns full-width commas into ASCII commas, and one waits for CALL_PHONE, then lets
 * the user pick a single number from a comma-separated list and fires an intent with the given
 * action.
 */
package com.evmetro.znj.gov.civilianpeople.util;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.evmetro.znj.util.DialogUtil;
import com.evmetro.znj.util.PermissionUtil;

import java.util.ArrayList;
import java.util.List;

public class CommonUtil{

    /**
     * 验证手机号码是否正确
     */
    public static boolean isMobileNO(String tel) {
        if(TextUtils.isEmpty(tel)){
            return false;
        }
        // Eleven digits in all: a three-digit prefix from the listed ranges, then any eight
        // digits. "13812345678" passes as 138 plus 12345678, while "12345678901" fails because no
        // branch starts with 12.
        String regex = "^((13[0-9])|(14[579])|(15[0-35-9])|(18[0-9])|(17[0135678]))\\d{8}$";
        return tel.matches(regex);
    }
    /**
     * 将中文逗号转换为英文逗号
     */
    public static String ChinaToEnglish(String str){
        if(TextUtils.isEmpty(str)){
            return "";
        }
        if(str.indexOf("，")!=-1){
            return str.replaceAll("，",",");
        }else{
            return str;
        }
    }
    public static void callPhone(final Context mContext, final String phonenum, final String way) {
        if (TextUtils.isEmpty(phonenum)) {
            return;
        }
        PermissionUtil.doWithPermissionCheck(mContext, new PermissionUtil.SimpleAcpListener() {
            @Override
            public void onGranted() {
                if (TextUtils.isEmpty(phonenum)) {
                    return;
                }
                String phone = phonenum;
                // The full-width comma wins if it appears anywhere. "110，120" splits into two
                // numbers, while "110,120，119" gives "110,120" and "119".
                String split = phonenum.indexOf("，") == -1 ? "," : "，";
                final String[] phones = phone.split(split);
                // The picker returns the chosen item's value, so each number is paired with its
                // own index from 0 to n-1 and the click reads phones[item]. With "110,120",
                // choosing the second entry sends tel:120.
                List<Integer> phoneInteger = new ArrayList<Integer>();
                for (int i = 0; i < phones.length; i++) {
                    phoneInteger.add(i);
                }
                Integer[] phonetest = phoneInteger.toArray(new Integer[phoneInteger.size()]);
                DialogUtil.showEditGenderEtcDialog(mContext, phones, phonetest, new DialogUtil.OnDialogItemClickedListener<Integer>() {
                    @Override
                    public void onItemClicked(Integer item) {
                        Intent it = new Intent();
                        String way1 = way;
                        it.setAction(way1);
                        it.setData(Uri.parse("tel:" + phones[item]));
                        mContext.startActivity(it);
                    }
                });
            }
        }, Manifest.permission.CALL_PHONE);
    }
}
