/*
 * Collects a display name and a gender, saves them through Constant.updateNameAndGender and then
 * opens HomeActivity. When it is started with the "isEdit" extra set to true, it first fills the
 * form from the saved preferences. Gender is stored as a code: 1 for male, 2 for female and 3 for
 * other, mapped to and from the radio button ids. The back button closes the screen without saving
 * anything.
 */
package com.drasalix.indianbhabhi.livechat.videocall.appdata;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.drasalix.indianbhabhi.livechat.videocall.R;

import livevideochat.randomvideocall.koko.livevideocall.Constant;

public class GetInfoActivity extends AppCompatActivity {
    EditText edit_name;
    RadioGroup radioGroupGender;
    TextView txtSubmit;
    ImageButton ibBack;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.profile_activity);
        edit_name = findViewById(R.id.edit_name);
        radioGroupGender = findViewById(R.id.radioGroupGender);
        txtSubmit = findViewById(R.id.txtSubmit);
        ibBack = findViewById(R.id.image_back);

        ibBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (getIntent().getBooleanExtra("isEdit", false)) {
            String name = getSharedPreferences(Constant.PREF_NAME, MODE_PRIVATE).getString(Constant.NAME_PREF_KEY, "");
            // A missing gender value defaults to 1, and any saved code other than 2 or 3 checks
            // the male button.
            int gender = getSharedPreferences(Constant.PREF_NAME, MODE_PRIVATE).getInt(Constant.GENDER_PREF_KEY, 1);
            edit_name.setText(name);
            if (gender == 2) {
                radioGroupGender.check(R.id.radioFemale);
            } else if (gender == 3) {
                radioGroupGender.check(R.id.radioOther);
            } else {
                radioGroupGender.check(R.id.radiomale);
            }
        }
        txtSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name is trimmed, so a name made only of spaces is rejected; the error is
                // shown on the field and focus moves to it.
                if (edit_name.getText().toString().trim().equals("")) {
                    edit_name.setError("Enter display name");
                    edit_name.requestFocus();
                } else {
                    // Starting at 1 means that both the male button and no selection at all are
                    // saved as 1.
                    int gender = 1;
                    if (radioGroupGender.getCheckedRadioButtonId() == R.id.radioFemale)
                        gender = 2;
                    else if (radioGroupGender.getCheckedRadioButtonId() == R.id.radioOther)
                        gender = 3;
                    Constant.updateNameAndGender(GetInfoActivity.this, gender, edit_name.getText().toString().trim());
                    GetInfoActivity.this.startActivity(new Intent(GetInfoActivity.this, HomeActivity.class));
                    // Finishing removes the form from the back stack, so pressing back in
                    // HomeActivity does not return to it.
                    finish();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
