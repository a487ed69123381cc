package com.dorbenex.rescue.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.dorbenex.rescue.entity.UserInfoEntity;
import com.dorbenex.rescue.support.StandIn;
import com.dorbenex.rescue.ui.me.authentication.driver.DriverActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import unnamed.AppRepository;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class DriverRegistrationTest {

    /**
     * Photos are taken in this order, so the ID front is the first shot and meets the first queued
     * OCR answer.
     */
    private static final String[] PHOTOS = {"身份证人像面", "身份证国徽面", "从业资格证", "驾驶证正页", "驾驶证副页", "银行卡照片"};

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        MeSupport.installCamera();
    }

    @Test
    public void driverRegistrationReachesTheServer() throws Exception {
        AppRepository repo = MeSupport.login("13800120031");
        repo.infoSubmitPost("赵师傅", "京C11111", "1").blockingFirst();
        MeSupport.refreshUser(repo);
        DriverActivity form = Robolectric.buildActivity(DriverActivity.class).setup().get();
        View root = form.binding.getRoot();

        // Queued once before the loop, so it answers the ID front photo, the first in PHOTOS.
        StandIn.command("ocr next 赵师傅");
        for (String photo : PHOTOS) {
            if (photo.equals("银行卡照片")) {
                // Queued just before the bank card's shot, so that slot gets the bank name and
                // number.
                StandIn.command("ocr next 工商银行 6222020200112233445");
            }
            CertificationTest.takePhoto(form, root, photo, form.viewModel);
        }
        // OCR of the ID front fills the name; of the bank card (tixian_type 2) the bank and number.
        assertEquals("赵师傅", CertificationTest.edit(root, "姓名").getText().toString());
        assertEquals("工商银行", CertificationTest.edit(root, "开户银行").getText().toString());
        // idNumberInput is the field that receives the card number.
        assertEquals("6222020200112233445", form.binding.idNumberInput.getText().toString());
        MeSupport.click(MeSupport.findText(root, "提交"));
        StandIn.await(form::isFinishing);

        UserInfoEntity user = MeSupport.refreshUser(repo);
        // Both the registration flag and the real name come back from the server.
        assertEquals(1, user.getIs_register_status());
        assertEquals("赵师傅", user.getRealname());
        for (String hash : CertificationTest.hashes(form.viewModel).values()) {
            StandIn.http("GET", "files/" + hash, null);
        }
    }

    @Test
    public void driverRegistrationRefusesMissingPhotosAndOnesStillUploading() throws Exception {
        AppRepository repo = MeSupport.login("13800120032");
        DriverActivity form = Robolectric.buildActivity(DriverActivity.class).setup().get();
        View root = form.binding.getRoot();
        View submit = MeSupport.findText(root, "提交");

        MeSupport.click(submit);
        assertEquals("请补齐内容", MeSupport.toast());

        View slot = CertificationTest.slot(root, "驾驶证正页");
        MeSupport.click(slot);
        // Shot without waiting, so the upload is still running when submit and the slot are tapped
        // again.
        MeSupport.shoot(form);
        submit.performClick();
        assertEquals("照片上传中，请稍候", MeSupport.toast());
        slot.performClick();
        assertEquals("照片上传中，请稍候", MeSupport.toast());
        assertNull(shadowOf(form).peekNextStartedActivityForResult());

        assertFalse(form.isFinishing());
        // Still 0 on the server after both refusals.
        assertEquals(0, MeSupport.refreshUser(repo).getIs_register_status());
    }
}
