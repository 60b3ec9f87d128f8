package com.evmetro.znj.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.evmetro.znj.R;
import com.velrelor.myzhuhai.wxapi.WXEntryActivity;
import com.velrelor.myzhuhai.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The screens WeChat starts with its answer to a share (WXEntryActivity) or a payment (WXPayEntryActivity). */
public class WeChatCallbackTest extends PushTestBase {

    /** WeChat starts cls with its answer's error code (stand-in SDK: the int extra "errCode"). */
    private <T extends Activity> T answer(Class<T> cls, int errCode) {
        return launch(cls, new Intent(app(), cls).putExtra("errCode", errCode));
    }

    @Test
    public void shareAnswersAreToldAndPayAnswersWithoutAPaymentAreDropped() {
        int[] codes = {0, -2, -3};
        int[] told = {R.string.share_success, R.string.share_cancel, R.string.share_failed};
        for (int i = 0; i < codes.length; i++) {
            WXEntryActivity entry = answer(WXEntryActivity.class, codes[i]);
            assertEquals(string(told[i]), toast());
            assertTrue(entry.isFinishing());
        }

        // no payment of the app is waiting for WeChat: its answer closes the screen and is not told
        ShadowToast.reset();
        WXPayEntryActivity pay = answer(WXPayEntryActivity.class, -2);
        assertTrue(pay.isFinishing());
        assertNull(toast());
    }
}
