/*
 * Fills in PerfectActivity's profile form and checks both what reaches the server and what the
 * form reads back. The first test enters a name and plate and selects two vehicle types. After
 * submitting, it waits for the form to finish, then opens a fresh form and checks that it is
 * prefilled, shows the chosen type marks and uses the edit wording. The second test submits bad
 * names and a short plate and checks that each is refused with a toast, the form stays open and
 * the server's infomation value stays 0.
 */
package com.dorbenex.rescue.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.dorbenex.rescue.support.StandIn;
import com.dorbenex.rescue.ui.me.perfect.PerfectActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.AppRepository;

@RunWith(RobolectricTestRunner.class)
public class PerfectTest {

    @Before
    public void setUp() throws Exception {
        // Each test logs in its own number, so a profile saved by one cannot prefill the other's
        // form.
        StandIn.start();
    }

    @Test
    public void profileIsCompletedAndReadBack() throws Exception {
        AppRepository repo = MeSupport.login("13800120011");
        PerfectActivity form = Robolectric.buildActivity(PerfectActivity.class).setup().get();
        View root = form.binding.getRoot();
        // The form title for a profile not yet filled in; the reopened form below shows 修改信息
        // instead.
        StandIn.await(() -> MeSupport.findText(root, "完善信息") != null);

        nameEdit(root).setText("王师傅");
        form.binding.keyboardEdit.setText("京A12345");
        // Clicking the type rows selects them; the reopened form must then show typeCheck1 and
        // typeCheck11.
        MeSupport.click(form.binding.typeLayout1);
        MeSupport.click(form.binding.typeLayout11);
        MeSupport.click(MeSupport.findText(root, "提交"));
        // The form finishes only after a successful submit, so the toast and the server are
        // checked only after this.
        StandIn.await(form::isFinishing);
        assertEquals("提交成功", MeSupport.toast());
        // refreshUser reads the user back from the server, so this proves the name was stored
        // there and not just on screen.
        assertEquals("王师傅", MeSupport.refreshUser(repo).getRealname());

        PerfectActivity again = Robolectric.buildActivity(PerfectActivity.class).setup().get();
        View root2 = again.binding.getRoot();
        // A new instance fills its fields after its own fetch returns, so the name is awaited
        // before anything else is read.
        StandIn.await(() -> "王师傅".equals(nameEdit(root2).getText().toString()));
        assertEquals("京A12345", again.binding.keyboardEdit.getText().toString());
        assertEquals(View.VISIBLE, again.binding.typeCheck1.getVisibility());
        assertEquals(View.VISIBLE, again.binding.typeCheck11.getVisibility());
        // A type that was never clicked keeps its mark hidden.
        assertEquals(View.GONE, again.binding.typeCheck4.getVisibility());
        // Both the title and the submit button switch to the edit wording once a profile exists.
        assertNotNull(MeSupport.findText(root2, "修改信息"));
        assertNotNull(MeSupport.findText(root2, "修改"));
    }

    @Test
    public void profileRefusesANameThatIsNotChineseAndAShortPlate() throws Exception {
        AppRepository repo = MeSupport.login("13800120012");
        PerfectActivity form = Robolectric.buildActivity(PerfectActivity.class).setup().get();
        View root = form.binding.getRoot();
        View submit = MeSupport.findText(root, "提交");

        // The plate is valid here, so the empty name alone causes the refusal.
        form.binding.keyboardEdit.setText("京A12345");
        MeSupport.click(submit);
        assertEquals("请输入正确的姓名", MeSupport.toast());
        // Latin letters are refused with the same message as an empty name.
        nameEdit(root).setText("Wang");
        MeSupport.click(submit);
        assertEquals("请输入正确的姓名", MeSupport.toast());

        nameEdit(root).setText("王师傅");
        // Five characters instead of the seven in "京A12345"; the name is now valid, so only the
        // plate is refused.
        form.binding.keyboardEdit.setText("京A123");
        MeSupport.click(submit);
        assertEquals("请输入正确的车牌号", MeSupport.toast());

        assertFalse(form.isFinishing());
        // No submit went through, so the server still reports the profile as not filled in.
        assertEquals(0, MeSupport.refreshUser(repo).getInfomation());
    }

    /** The name field: the EditText in the row labelled 姓名. */
    private static EditText nameEdit(View root) {
        // Assumes the label and its EditText share a row, with the EditText as the row's second
        // child.
        ViewGroup row = (ViewGroup) MeSupport.findText(root, "姓名").getParent();
        return (EditText) row.getChildAt(1);
    }
}
