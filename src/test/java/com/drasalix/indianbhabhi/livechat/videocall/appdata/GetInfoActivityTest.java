/*
 * Tests of the profile form: a blank name is refused with an error and nothing is saved; a valid
 * one is trimmed and saved with its gender before HomeActivity opens; the isEdit extra reopens the
 * form filled in from the saved profile.
 */
package com.drasalix.indianbhabhi.livechat.videocall.appdata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.drasalix.indianbhabhi.livechat.videocall.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import livevideochat.randomvideocall.koko.livevideocall.Constant;

@RunWith(RobolectricTestRunner.class)
public class GetInfoActivityTest {

    @Test
    public void blankNameIsRefusedAndNothingIsSaved() {
        GetInfoActivity form = Robolectric.buildActivity(GetInfoActivity.class).setup().get();
        EditText name = form.findViewById(R.id.edit_name);
        // A name of only spaces must count as blank, so it has to be trimmed before the check.
        name.setText("   ");
        form.findViewById(R.id.txtSubmit).performClick();
        assertEquals("Enter display name", name.getError().toString());
        // No Intent was started, so the form neither moved on nor closed.
        assertNull(Screens.nextStarted());
        assertFalse(form.isFinishing());
        // An empty string is what getUserName returns when no name has been saved.
        assertEquals("", Constant.getUserName(form));
    }

    @Test
    public void savedProfileOpensHomeAndShowsAgainForEditing() {
        GetInfoActivity form = Robolectric.buildActivity(GetInfoActivity.class).setup().get();
        ((EditText) form.findViewById(R.id.edit_name)).setText("  Sam ");
        ((RadioGroup) form.findViewById(R.id.radioGroupGender)).check(R.id.radioFemale);
        form.findViewById(R.id.txtSubmit).performClick();
        Screens.next(HomeActivity.class);
        assertTrue(form.isFinishing());
        // Leading and trailing spaces are stripped before saving, and the female choice is stored
        // as 2.
        assertEquals("Sam", Constant.getUserName(form));
        assertEquals(2, Constant.getGender(form));

        // Opened with isEdit true, as HomeActivity's profile button does.
        GetInfoActivity edit = Screens.open(GetInfoActivity.class,
                new Intent(form, GetInfoActivity.class).putExtra("isEdit", true));
        assertEquals("Sam", ((EditText) edit.findViewById(R.id.edit_name)).getText().toString());
        assertEquals(R.id.radioFemale, ((RadioGroup) edit.findViewById(R.id.radioGroupGender)).getCheckedRadioButtonId());
    }

    @Test
    public void backArrowClosesTheForm() {
        GetInfoActivity form = Robolectric.buildActivity(GetInfoActivity.class).setup().get();
        form.findViewById(R.id.image_back).performClick();
        assertTrue(form.isFinishing());
    }
}
