/*
 * Checks the six-box code input on the phone-number screen: seven digits typed into its edit text
 * must read back as only the first six, with each digit shown in its own box.
 */
package com.tellarex.laimianmian.CustomView;

import android.widget.TextView;

import com.tellarex.laimianmian.R;
import com.tellarex.laimianmian.Activitys.PhoneNum_Dialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SecurityCodeViewTest {

    @Test
    public void typedCodeIsReadBackAndShownOneDigitPerBox() {
        PhoneNum_Dialog dialog = Robolectric.buildActivity(PhoneNum_Dialog.class).setup().get();
        SecurityCodeView code = dialog.findViewById(R.id.input_ygy);

        // Seven characters, one more than there are boxes, tests the cut: "1234567" reads back as
        // "123456", with "1" in the first box and "6" in the last.
        code.editText.setText("1234567");
        assertEquals("123456", code.getEditContent());
        assertEquals("1", code.boxes[0].getText().toString());
        assertEquals("6", code.boxes[5].getText().toString());
    }
}
