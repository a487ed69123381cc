package com.dorbenex.rescue.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.dorbenex.rescue.entity.UserInfoEntity;
import com.dorbenex.rescue.support.StandIn;
import com.dorbenex.rescue.ui.me.authentication.AuthenticationActivity;
import com.dorbenex.rescue.ui.me.authentication.enterprise.EnterpriseFragment;
import com.dorbenex.rescue.ui.me.authentication.personal.PersonalFragment;

import java.lang.reflect.Field;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import unnamed.AppRepository;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class CertificationTest {

    @Before
    public void setUp() throws Exception {
        StandIn.start();
        // Installed before each test so MeSupport.shoot can answer the camera request a slot tap
        // makes.
        MeSupport.installCamera();
    }

    @Test
    public void companyCertificationIsSubmittedWithItsPhotos() throws Exception {
        AppRepository repo = MeSupport.login("13800120021");
        AuthenticationActivity screen = open();
        assertEquals(2, screen.binding.tabLayout.getTabCount());
        assertEquals("企业认证", screen.binding.tabLayout.getTabAt(0).getText().toString());
        // Fragments are taken from the pager adapter; open has already waited for their bindings.
        EnterpriseFragment company = (EnterpriseFragment) screen.mAdapter.getItem(0);
        View root = company.binding.getRoot();

        company.binding.companyNameEdit.setText("顺达道路救援有限公司");
        company.binding.creditCodeEdit.setText("91110000MA01ABCD2X");
        edit(root, "联系人").setText("王师傅");
        edit(root, "联系电话").setText("13800120021");
        // Each photo is awaited before the next, so takePhoto's count of hashes grows by exactly
        // one per call.
        for (String photo : new String[]{"法人身份证人像面", "法人身份证国徽面", "营业执照", "开户许可证"}) {
            takePhoto(screen, root, photo, company.viewModel);
        }
        MeSupport.click(MeSupport.findText(root, "提交"));
        // The screen finishes only after a submit the server accepted.
        StandIn.await(screen::isFinishing);

        UserInfoEntity user = MeSupport.refreshUser(repo);
        assertEquals(1, user.getIs_company_register());
        assertEquals("顺达道路救援有限公司", user.getCompany_name());
        for (String hash : hashes(company.viewModel).values()) {
            StandIn.http("GET", "files/" + hash, null);   // the server holds every photo sent
        }
    }

    @Test
    public void personalCertificationIsSubmittedWithItsPhotosAndTheRecognisedName() throws Exception {
        AppRepository repo = MeSupport.login("13800120022");
        repo.infoSubmitPost("李师傅", "京B54321", "2").blockingFirst();
        AuthenticationActivity screen = open();
        MeSupport.click(screen.binding.tabLayout.getTabAt(1));
        assertEquals(1, screen.binding.viewPager.getCurrentItem());
        PersonalFragment person = (PersonalFragment) screen.mAdapter.getItem(1);
        View root = person.binding.getRoot();

        // Queues the OCR answer for the next shot; the back side gets none, and another answer is
        // queued before the handheld photo.
        StandIn.command("ocr next 李师傅 110101199001011234");
        takePhoto(screen, root, "身份证人像面", person.viewModel);
        // The OCR answer for the front side fills the name and the ID number.
        StandIn.await(() -> "李师傅".equals(edit(root, "姓名").getText().toString()));
        assertEquals("110101199001011234", person.binding.etIdNumber.getText().toString());
        takePhoto(screen, root, "身份证国徽面", person.viewModel);
        StandIn.command("ocr next 李师傅 110101199001011234");
        takePhoto(screen, root, "手持身份证", person.viewModel);
        person.binding.etPhone.setText("13800120022");
        MeSupport.click(MeSupport.findText(root, "提交"));
        StandIn.await(screen::isFinishing);

        UserInfoEntity user = MeSupport.refreshUser(repo);
        // A personal certification sets the same company flag, and the recognised name takes the
        // company name's place.
        assertEquals(1, user.getIs_company_register());
        assertEquals("李师傅", user.getCompany_name());
        for (String hash : hashes(person.viewModel).values()) {
            StandIn.http("GET", "files/" + hash, null);
        }
    }

    @Test
    public void certificationsRefuseMissingFieldsAndPhotosStillUploading() throws Exception {
        AppRepository repo = MeSupport.login("13800120023");
        AuthenticationActivity screen = open();
        EnterpriseFragment company = (EnterpriseFragment) screen.mAdapter.getItem(0);
        View companyRoot = company.binding.getRoot();
        View companySubmit = MeSupport.findText(companyRoot, "提交");
        MeSupport.click(companySubmit);
        assertEquals("请补齐内容", MeSupport.toast());
        company.binding.companyNameEdit.setText("顺达道路救援有限公司");
        company.binding.creditCodeEdit.setText("91110000MA01ABCD2X");
        edit(companyRoot, "联系人").setText("王师傅");
        edit(companyRoot, "联系电话").setText("13800120023");
        MeSupport.click(companySubmit);
        // Text alone is still refused while no photo is in.
        assertEquals("请补齐内容", MeSupport.toast());

        // A photo just taken is still uploading: submit and a second shot of that slot wait.
        View slot = slot(companyRoot, "营业执照");
        // Clicking and shooting without waiting leaves the upload pending, which the two taps
        // below must meet.
        MeSupport.click(slot);
        MeSupport.shoot(screen);
        companySubmit.performClick();
        assertEquals("照片上传中，请稍候", MeSupport.toast());
        slot.performClick();
        assertEquals("照片上传中，请稍候", MeSupport.toast());
        // The second tap on the slot asked for no camera result.
        assertNull(shadowOf(screen).peekNextStartedActivityForResult());

        PersonalFragment person = (PersonalFragment) screen.mAdapter.getItem(1);
        MeSupport.click(MeSupport.findText(person.binding.getRoot(), "提交"));
        assertEquals("请补齐内容", MeSupport.toast());
        // An ID photo the OCR does not recognise is dropped again: its message, an empty slot.
        MeSupport.click(slot(person.binding.getRoot(), "身份证人像面"));
        // No OCR answer was queued before this shot.
        MeSupport.shoot(screen);
        StandIn.await(() -> person.viewModel.frontImagePath.get() == null);
        assertEquals("未识别出图片中的文字，请重新拍摄", MeSupport.toast());
        assertTrue(hashes(person.viewModel).isEmpty());

        assertFalse(screen.isFinishing());
        // Nothing reached the server: the flag is still 0.
        assertEquals(0, MeSupport.refreshUser(repo).getIs_company_register());
    }

    private static AuthenticationActivity open() {
        AuthenticationActivity screen = Robolectric.buildActivity(AuthenticationActivity.class).setup().get();
        // Idling lets the ViewPager attach its fragments; both bindings must exist before any
        // helper reads them.
        shadowOf(Looper.getMainLooper()).idle();
        StandIn.await(() -> ((PersonalFragment) screen.mAdapter.getItem(1)).binding != null
                && ((EnterpriseFragment) screen.mAdapter.getItem(0)).binding != null);
        return screen;
    }

    /**
     * Taps the photo slot above this label, answers the camera and waits until the upload (and the
     * OCR where the slot has one) is through: the view model holds one more hash and the slot's
     * progress text is gone.
     */
    static void takePhoto(android.app.Activity screen, View root, String label, Object viewModel) throws Exception {
        // Counted before the tap, so the wait below sees this photo's hash and not one already
        // present.
        int before = hashes(viewModel).size();
        View slot = slot(root, label);
        MeSupport.click(slot);
        MeSupport.shoot(screen);
        // The slot's last child is the progress view; the wait needs both the new hash and that
        // view GONE, so an OCR still running after the upload is waited for too.
        View progress = ((ViewGroup) slot).getChildAt(((ViewGroup) slot).getChildCount() - 1);
        StandIn.await(() -> hashes(viewModel).size() == before + 1 && progress.getVisibility() == View.GONE);
    }

    /** The photo slot: the tappable frame above its label. */
    static View slot(View root, String label) {
        // Relies on the layout: the label's parent holds the slot frame as child 0.
        return ((ViewGroup) MeSupport.findText(root, label).getParent()).getChildAt(0);
    }

    /** The EditText in the row labelled so. */
    static EditText edit(View root, String label) {
        // Same layout rule: the input sits at child 1 of the label's parent.
        return (EditText) ((ViewGroup) MeSupport.findText(root, label).getParent()).getChildAt(1);
    }

    /** Slot index to the upload hash the view model will send (its imageHashes/photoHashes map). */
    @SuppressWarnings("unchecked")
    static Map<Integer, String> hashes(Object viewModel) {
        try {
            // Only the view model's own class is searched, not its superclasses, and the first
            // Map-typed field is returned as the live map.
            for (Field f : viewModel.getClass().getDeclaredFields()) {
                if (Map.class.isAssignableFrom(f.getType())) {
                    f.setAccessible(true);
                    return (Map<Integer, String>) f.get(viewModel);
                }
            }
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        }
        // Reached when the class declares no Map field.
        throw new AssertionError("no hash map in " + viewModel);
    }
}
