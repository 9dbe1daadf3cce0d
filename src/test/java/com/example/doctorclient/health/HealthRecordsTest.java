/*
 * Walks a logged-in doctor from the main screen's mine tab into the health-record screens and
 * checks what each one shows. Views are read through ServerTest helpers such as row, text,
 * screenText and open. The @Before step leaves the patients' list open and loaded, and every test
 * starts from there. One test checks the per-patient counts and the name search, one opens a
 * patient's diaries and one entry, and one opens a patient's scale records and one record's
 * ranges.
 */
package com.example.doctorclient.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.example.doctorclient.R;
import com.example.doctorclient.ServerTest;
import com.example.doctorclient.ui.MainActivity;
import com.example.doctorclient.ui.mine.healthmanagement.HealthJournalActivity;
import com.example.doctorclient.ui.mine.healthmanagement.HealthJournalDetailsActivity;
import com.example.doctorclient.ui.mine.healthmanagement.LoadingRecordActivity;
import com.example.doctorclient.ui.mine.healthmanagement.LoadingRecordDetailsActivity;
import com.example.doctorclient.ui.mine.healthmanagement.PatientListActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Patients' health records, from the mine tab: the doctor's patients with their counts, and each
 * patient's own diaries and scale records.
 */
public class HealthRecordsTest extends ServerTest {

    private PatientListActivity patients;

    /** Logged in as a seed doctor, the mine tab's row opens the patients' list. */
    @Before
    public void openPatients() throws Exception {
        login("13800138000");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_main_mine).performClick();
        // Idling the main looper lets the tab switch finish, so the mine fragment's row exists
        // before it is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.ll_mine_patient).performClick();
        patients = open(main, PatientListActivity.class);
        // Waiting for a known patient name means each test starts with the list already filled
        // from the server.
        waitFor(() -> text(patients).contains("刘芳"));
    }

    @Test
    public void patientsAreListedWithTheirCountsAndFoundByName() throws Exception {
        // Each row reads as name, diary count and record count, each followed by the newline that
        // screenText adds. Row 0 has three of each; row 1 has one diary and no records.
        assertEquals("张伟\n3\n3\n", counts(row(patients.getWindow().getDecorView(), R.id.recyclerView, 0)));
        assertEquals("刘芳\n1\n0\n", counts(row(patients.getWindow().getDecorView(), R.id.recyclerView, 1)));

        ((EditText) patients.findViewById(R.id.et_search)).setText("刘");
        // Typing part of a name and tapping the search icon narrows the list. The wait passes once
        // the other patient is gone and the matching one remains.
        patients.findViewById(R.id.imageview_search).performClick();
        waitFor(() -> !text(patients).contains("张伟") && text(patients).contains("刘芳"));
    }

    /** A patient row's name, diary count and record count. */
    private static String counts(View row) {
        return screenText(row.findViewById(R.id.tv_name)) + screenText(row.findViewById(R.id.tv_healthjournal_number))
                + screenText(row.findViewById(R.id.tv_loading_record_number));
    }

    @Test
    public void aPatientsDiaryListShowsOnlyTheirEntriesAndOneEntryOpens() throws Exception {
        // Row 1's diary link opens only that patient's diaries, so the assertFalse checks that an
        // entry belonging to the other patient is absent.
        row(patients.getWindow().getDecorView(), R.id.recyclerView, 1).findViewById(R.id.ll_healthjournal).performClick();
        HealthJournalActivity liu = open(patients, HealthJournalActivity.class);
        waitFor(() -> text(liu).contains("早餐：豆浆、包子"));
        assertFalse(text(liu).contains("燕麦粥"));

        row(patients.getWindow().getDecorView(), R.id.recyclerView, 0).findViewById(R.id.ll_healthjournal).performClick();
        HealthJournalActivity zhang = open(patients, HealthJournalActivity.class);
        waitFor(() -> text(zhang).contains("2024-03-02  健康记录"));
        // Entries are listed newest first: the later date's position in the screen text comes
        // before the earlier date's.
        assertTrue(text(zhang).indexOf("2024-03-05  健康记录") < text(zhang).indexOf("2024-03-02  健康记录"));

        // Tapping the second diary row opens its details screen, whose text and morning-weight
        // field are read after the wait.
        row(zhang.getWindow().getDecorView(), R.id.recyclerView, 1).performClick();
        HealthJournalDetailsActivity entry = open(zhang, HealthJournalDetailsActivity.class);
        waitFor(() -> text(entry).contains("全麦面包、牛奶"));
        assertTrue(text(entry).contains("少盐饮食第二天"));
        assertEquals("78.3", screenText(entry.findViewById(R.id.tv_morningweight)).trim());
    }

    @Test
    public void aPatientsScaleRecordsGroupByMonthAndOneRecordShowsItsRanges() throws Exception {
        row(patients.getWindow().getDecorView(), R.id.recyclerView, 0).findViewById(R.id.ll_loading_record).performClick();
        LoadingRecordActivity records = open(patients, LoadingRecordActivity.class);
        waitFor(() -> text(records).contains("2024年02月"));
        // Months are grouped newest first, so the March heading comes before the February one.
        assertTrue(text(records).indexOf("2024年03月") < text(records).indexOf("2024年02月"));

        // Each month is a row of the outer list that holds its own inner list of records. The
        // first record of the first month opens the details screen.
        View march = row(records.getWindow().getDecorView(), R.id.recyclerView, 0);
        row(march, R.id.rv_item_loadingrecord, 0).performClick();
        LoadingRecordDetailsActivity record = open(records, LoadingRecordDetailsActivity.class);
        // screenText ends each field with a newline, which is why every expected value carries
        // one.
        waitFor(() -> screenText(record.findViewById(R.id.tv_score)).equals("74\n"));
        assertEquals("18.5-23.9\n", screenText(record.findViewById(R.id.tv_bimdp)));
        // The normal weight comes from the record's own weight and BMI.
        assertEquals("56.1-72.4\n", screenText(record.findViewById(R.id.tv_weightdp)));
    }
}
