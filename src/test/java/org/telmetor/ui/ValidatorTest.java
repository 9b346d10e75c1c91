/*
 * Checks the form validator on bare EditText fields whose hint names the field in its error
 * messages. An empty field fails with the hint followed by a required-field message. For both IP
 * field ids, a dotted address with an octet over 255 fails a format check, while a valid address
 * passes and clears the error.
 */
package org.telmetor.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import org.junit.Test;
import org.telmetor.R;
import org.telmetor.db.AppTest;

public class ValidatorTest extends AppTest {

    /**
     * Id 0 gets the name hint and any other id gets the IP hint, and the error text repeats
     * whichever hint was set.
     */
    private EditText field(int id) {
        EditText field = new EditText(app);
        field.setId(id);
        field.setHint(id == 0 ? "Nom" : "Adreça IP");
        return field;
    }

    @Test
    public void flagsEmptyFieldsAndMalformedIps() {
        Validator validator = new Validator();
        EditText name = field(0);
        assertFalse(validator.validate(name));
        assertEquals("Nom és necessari", name.getError().toString());
        name.setText("Sala");
        assertTrue(validator.validate(name));
        assertNull(name.getError());

        for (int id : new int[] {R.id.editSwitchIP, R.id.editACIP}) {
            EditText ip = field(id);
            assertFalse(validator.validate(ip));
            assertEquals("Adreça IP és necessari", ip.getError().toString());
            ip.setText("127.0.0.256");
            assertFalse(validator.validate(ip));
            assertTrue(ip.getError().toString().startsWith("Adreça IP no té el format correcte"));
            ip.setText("127.0.0.4");
            assertTrue(validator.validate(ip));
            assertNull(ip.getError());
        }
    }
}
