package com.cybedor.diver.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.cybedor.diver.R;
import com.cybedor.diver.StandIns;
import com.cybedor.diver.api.UserRequest;
import com.cybedor.diver.bean.UserInfo;
import com.cybedor.diver.db.LocalDataDao;
import com.cybedor.diver.interf.TApplication;
import com.cybedor.diver.util.LoginManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Profile edits reached from the user-info screen: nickname and signature (kept trimmed) and password. */
@RunWith(RobolectricTestRunner.class)
public class ProfileEditTest {

    @Before
    public void signIn() throws Exception {
        StandIns.register("diver.edit@mail.example", "secret1", "Before");
        TApplication.setUserInfo((UserInfo) new UserRequest().login("diver.edit@mail.example", "secret1").getObject());
    }

    @Test
    public void aNewNicknameIsSavedOnTheServer() {
        UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        info.findViewById(R.id.userinfo_nickname_cell).performClick();
        Intent open = shadowOf(info).getNextStartedActivity();
        assertEquals(EditNickNameActivity.class.getName(), open.getComponent().getClassName());

        EditNickNameActivity edit = Robolectric.buildActivity(EditNickNameActivity.class, open).setup().get();
        ((EditText) edit.findViewById(R.id.modify_edit)).setText("After");
        edit.findViewById(R.id.view_right).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_btn_1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_btn_1).performClick();
        StandIns.await(edit::isFinishing);

        assertEquals("After", ((UserInfo) new UserRequest().login("diver.edit@mail.example", "secret1").getObject()).getNick());
    }

    @Test
    public void aNicknameTypedWithSpacesIsKeptTrimmed() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), EditNickNameActivity.class)
                .putExtra(RuntimeEnvironment.getApplication().getString(R.string.bun_value), "Before");
        EditNickNameActivity edit = Robolectric.buildActivity(EditNickNameActivity.class, open).setup().get();
        ((EditText) edit.findViewById(R.id.modify_edit)).setText("  Spaced  ");
        edit.findViewById(R.id.view_right).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_btn_1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_btn_1).performClick();
        StandIns.await(edit::isFinishing);

        assertEquals("Spaced", TApplication.currentUser.getNick());
        assertEquals("Spaced", new LocalDataDao().findUserByNo(TApplication.currentUser.getUserNo()).getNick());
    }

    @Test
    public void aSignatureIsKeptTrimmedAndOneTooLongIsRefused() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), EditSignatureActivity.class)
                .putExtra(RuntimeEnvironment.getApplication().getString(R.string.bun_detail), "");
        EditSignatureActivity edit = Robolectric.buildActivity(EditSignatureActivity.class, open).setup().get();
        EditText field = edit.findViewById(R.id.signature_edit);
        field.setText("  " + "d".repeat(31) + "  ");
        edit.findViewById(R.id.view_right).performClick();
        assertEquals(edit.getString(R.string.edit_sign_info), ShadowToast.getTextOfLatestToast());

        field.setText("  Deep blue  ");
        edit.findViewById(R.id.view_right).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_btn_1).performClick();
        StandIns.await(edit::isFinishing);
        assertEquals("Deep blue", TApplication.currentUser.getSignature());
    }

    @Test
    public void aChangedPasswordSignsInAndAWrongOldOneIsRefused() {
        AlterPasActivity alter = Robolectric.buildActivity(AlterPasActivity.class).setup().get();
        EditText old = alter.findViewById(R.id.et_old_password);
        EditText fresh = alter.findViewById(R.id.et_new_password);

        fresh.setText("newpass1");
        alter.findViewById(R.id.btn_submit).performClick();
        assertEquals(alter.getString(R.string.alter_pas_old_empty), ShadowToast.getTextOfLatestToast());
        old.setText("secret1");
        fresh.setText("short");
        alter.findViewById(R.id.btn_submit).performClick();
        assertEquals(alter.getString(R.string.alter_pas_number), ShadowToast.getTextOfLatestToast());

        old.setText("wrong12");
        fresh.setText("newpass1");
        ShadowToast.reset();
        alter.findViewById(R.id.btn_submit).performClick();
        StandIns.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(!alter.isFinishing());

        old.setText("secret1");
        alter.findViewById(R.id.btn_submit).performClick();
        StandIns.await(alter::isFinishing);
        assertEquals("10000", new UserRequest().login("diver.edit@mail.example", "newpass1").getStatus());
        assertEquals("newpass1", LoginManager.load().getPassword());
    }
}
