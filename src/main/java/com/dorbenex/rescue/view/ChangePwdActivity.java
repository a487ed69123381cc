/*
 * Builds three masked password fields and a submit button in code. submit() checks the input
 * locally, and only input that passes is posted. The reply is parsed as JSON: result 1 shows a
 * toast and finishes the screen. Any other result shows the server's message, or a default text.
 * Unparsable replies and network failures only show a toast, so the screen stays open for another
 * try.
 */
package com.dorbenex.rescue.view;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.dorbenex.rescue.AppConfig;
import com.dorbenex.rescue.http.PostRequestTask;
import com.dorbenex.rescue.http.ResponseCallback;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Changes the account's password: the old one, the new one twice, sent with CHANGE_PWD_URL
 * ("old_password", "password"). Closes once the server answers result 1.
 */
public class ChangePwdActivity extends Activity {

    /**
     * Kept as fields because submit() reads them when the button is pressed, long after onCreate.
     */
    private EditText oldEdit, newEdit, repeatEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        // 16 dp in pixels, applied to all four sides.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        root.setPadding(padding, padding, padding, padding);
        oldEdit = passwordField(root, "原密码");
        newEdit = passwordField(root, "新密码");
        repeatEdit = passwordField(root, "确认新密码");
        final Button submit = new Button(this);
        submit.setText("确定");
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        root.addView(submit);
        setContentView(root);
    }

    /**
     * Adds the field to root before returning it, so the fields appear in the order of the calls.
     */
    private EditText passwordField(LinearLayout root, String hint) {
        EditText edit = new EditText(this);
        edit.setHint(hint);
        edit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        root.addView(edit);
        return edit;
    }

    private void submit() {
        String oldPassword = oldEdit.getText().toString();
        String password = newEdit.getText().toString();
        // Only emptiness is checked, so whitespace-only passwords pass; the repeat field is not
        // checked here, but it must equal the new password below.
        if (oldPassword.isEmpty() || password.isEmpty()) {
            Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
            return;
        }
        // Compares exactly, so a difference in case or a trailing space counts as a mismatch and
        // nothing is sent.
        if (!password.equals(repeatEdit.getText().toString())) {
            Toast.makeText(this, "两次输入的新密码不一致", Toast.LENGTH_SHORT).show();
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("old_password", oldPassword);
        params.put("password", password);
        new PostRequestTask(this, new ResponseCallback() {
            @Override
            public void onSuccess(Object result) {
                try {
                    JSONObject json = new JSONObject(result.toString());
                    // optInt gives 0 when result is missing or not a number, so such replies count
                    // as a failure.
                    if (json.optInt("result") == 1) {
                        Toast.makeText(ChangePwdActivity.this, "密码已修改", Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        Toast.makeText(ChangePwdActivity.this, json.optString("message", "修改失败"), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // Reached for a reply that is not a JSON object, or for a null result whose
                    // toString() throws.
                    Toast.makeText(ChangePwdActivity.this, "修改失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Object error) {
                // The error object is ignored; every failure shows the same no-network text.
                Toast.makeText(ChangePwdActivity.this, "网络未连接", Toast.LENGTH_SHORT).show();
            }
        }).execute(AppConfig.CHANGE_PWD_URL, params);
    }
}
