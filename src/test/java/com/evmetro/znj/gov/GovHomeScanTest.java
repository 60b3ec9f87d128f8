package com.evmetro.znj.gov;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.evmetro.lib.permission.AcpActivity;
import com.evmetro.znj.R;
import com.evmetro.znj.main.ui.MainActivity;
import com.evmetro.znj.mine.scancode.CaptureActivity;
import com.evmetro.znj.support.Accounts;

import org.junit.Test;

/** The scan entry of the Gov home: login first, then the camera permissions, then the scanner. */
public class GovHomeScanTest extends GovTestBase {

    @Test
    public void scanOpensScannerOnceCameraAllowed() {
        MainActivity main = openGovHome();
        Accounts.logIn(Accounts.PLAIN_PHONE, Accounts.PASSWORD);

        // the user refuses the camera: nothing opens, the toast names what was refused
        main.findViewById(R.id.search_msg).performClick();
        answer(main, PackageManager.PERMISSION_DENIED);
        assertEquals("[" + Manifest.permission.CAMERA + ", " + Manifest.permission.VIBRATE + "]权限被拒绝", toast());

        // the user allows it: the scanner opens
        main.findViewById(R.id.search_msg).performClick();
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.VIBRATE);
        answer(main, PackageManager.PERMISSION_GRANTED);
        assertEquals(CaptureActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    /** The permission prompt Acp opens, answered by the user. */
    private void answer(MainActivity main, int result) {
        Intent ask = nextStarted(main);
        assertEquals(AcpActivity.class.getName(), ask.getComponent().getClassName());
        AcpActivity prompt = launch(AcpActivity.class, ask);
        String[] permissions = ask.getStringArrayExtra("acp_permissions");
        int[] results = new int[permissions.length];
        java.util.Arrays.fill(results, result);
        prompt.onRequestPermissionsResult(0x5A, permissions, results);
        idle();
    }
}
