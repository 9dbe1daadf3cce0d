/*
 * Tests patient labels end to end. newLabelWithTwoPatients names a label, picks two patients in
 * SelectPatientActivity and hands the result back. The first two tests then submit, list and
 * delete the label, or remove a picked patient before submitting. The last test calls the API
 * directly: a name must be unique for one doctor, unknown patients are refused, and another doctor
 * sees no labels.
 */
package com.example.doctorclient.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.example.doctorclient.R;
import com.example.doctorclient.ui.message.PatientLabelActivity;
import com.example.doctorclient.ui.message.SelectPatientActivity;
import com.example.doctorclient.ui.message.SetLabelActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

public class PatientLabelTest extends MessageTestBase {

    /**
     * Only rows currently laid out are searched; the first whose text contains the name is clicked
     * and the looper idled. An AssertionError is thrown when no row matches.
     */
    private static void clickRow(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (screenText(list.getChildAt(i)).contains(name)) {
                list.getChildAt(i).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no row " + name);
    }

    /** A new label 高血压 with 张伟 and 陈明 picked through the patient picker, not yet submitted. */
    private static SetLabelActivity newLabelWithTwoPatients() throws Exception {
        SetLabelActivity setLabel = Robolectric.buildActivity(SetLabelActivity.class).setup().visible().get();
        ((EditText) setLabel.findViewById(R.id.ed_label_name)).setText("高血压");
        setLabel.findViewById(R.id.ll_add_patient).performClick();
        // The add button must start the picker for a result; its target class is checked.
        ShadowActivity.IntentForResult pick = shadowOf(setLabel).getNextStartedActivityForResult();
        assertEquals(SelectPatientActivity.class.getName(), pick.intent.getComponent().getClassName());

        // The picker is built from the intent the label screen started.
        SelectPatientActivity picker = Robolectric.buildActivity(SelectPatientActivity.class, pick.intent).setup().visible().get();
        View pickerRoot = picker.findViewById(android.R.id.content);
        waitFor(() -> screenText(pickerRoot).contains("张伟") && screenText(pickerRoot).contains("陈明"));
        RecyclerView patients = picker.findViewById(R.id.rv_select_patient);
        clickRow(patients, "张伟");
        clickRow(patients, "陈明");
        picker.findViewById(R.id.tv_select_sure).performClick();
        assertEquals(SelectPatientActivity.RESULT_SELECT, shadowOf(picker).getResultCode());

        // The picker's result is delivered to the label screen as the answer to the pick request.
        shadowOf(setLabel).receiveResult(pick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        View labelRoot = setLabel.findViewById(android.R.id.content);
        waitFor(() -> screenText(labelRoot).contains("张伟") && screenText(labelRoot).contains("陈明"));
        return setLabel;
    }

    @Test
    public void newLabelWithPickedPatientsIsListedAndDeleted() throws Exception {
        login(DOCTOR);
        SetLabelActivity setLabel = newLabelWithTwoPatients();
        setLabel.findViewById(R.id.tv_patientlabel_submit).performClick();
        waitFor(setLabel::isFinishing);
        List<Map<String, Object>> labels = server.store().rows("label");
        // The store held no labels before, so the first row is the one just submitted, with both
        // patients.
        assertEquals("高血压", labels.get(0).get("name"));
        assertEquals(2, ((List<?>) labels.get(0).get("patientids")).size());

        PatientLabelActivity list = Robolectric.buildActivity(PatientLabelActivity.class).setup().visible().get();
        View listRoot = list.findViewById(android.R.id.content);
        // The list shows each label's name with its patient count in parentheses.
        waitFor(() -> screenText(listRoot).contains("高血压(2)"));
        // The title's right button switches the list into selection mode; idling lets the rows
        // rebind with their checkboxes.
        list.findViewById(R.id.f_title_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = list.findViewById(R.id.rv_patientlabel_list);
        ((CheckBox) rows.getChildAt(0).findViewById(R.id.ck_patientlabel)).setChecked(true);
        list.findViewById(R.id.tv_patientlabel_submit).performClick();
        // The store must empty first, and then the list must show its no-data layout.
        waitFor(() -> server.store().rows("label").isEmpty());
        waitFor(() -> list.findViewById(R.id.ll_nodata_layout).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aPatientTakenOffANewLabelIsNotSaved() throws Exception {
        login(DOCTOR);
        SetLabelActivity setLabel = newLabelWithTwoPatients();
        View labelRoot = setLabel.findViewById(android.R.id.content);

        // The label has no id yet, so the row goes from the list here and is not submitted.
        RecyclerView rows = setLabel.findViewById(R.id.rv_patientlabel_list);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (screenText(rows.getChildAt(i)).contains("陈明")) {
                // The delete icon is clicked on the row holding that patient, and the dialog it
                // opens is confirmed below.
                rows.getChildAt(i).findViewById(R.id.ig_label_del).performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        waitFor(() -> !screenText(labelRoot).contains("陈明") && screenText(labelRoot).contains("张伟"));
        setLabel.findViewById(R.id.tv_patientlabel_submit).performClick();
        waitFor(setLabel::isFinishing);
        // Only the patient left on the screen is saved with the label.
        assertEquals(1, ((List<?>) server.store().rows("label").get(0).get("patientids")).size());
    }

    @Test
    public void labelNamesAreUniquePerDoctor() throws Exception {
        login(DOCTOR);
        // Code 1 accepts the first label; a second with the same name is refused even with other
        // patients, and P1004 is refused as an unknown patient.
        assertEquals(1, call("api/qu1/patient-lable/add", "{\"label_name\":\"糖尿病\",\"patienids\":[]}").getIntValue("code"));
        assertEquals("标签名称已存在", call("api/qu1/patient-lable/add", "{\"label_name\":\"糖尿病\",\"patienids\":[\"P1002\"]}").getString("msg"));
        assertEquals("患者不存在", call("api/qu1/patient-lable/add", "{\"label_name\":\"其他\",\"patienids\":[\"P1004\"]}").getString("msg"));
        login(OTHER_DOCTOR);
        // The same name's label of the first doctor does not show for the other doctor, whose list
        // is empty.
        assertTrue(call("api/qu1/patient-lable/index", null).getJSONArray("data").isEmpty());
    }
}
