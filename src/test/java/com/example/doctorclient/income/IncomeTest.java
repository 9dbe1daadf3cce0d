/*
 * Builds an income history through the server's API, then checks what the income screens show from
 * it: the balance, the bill filtered by type, prescription income by month for the doctor and for
 * an invited doctor, one order's breakdown, and a withdrawal. The @Before step registers the
 * second doctor through the first doctor's invitation link and adds four prescriptions with
 * paidPrescription. It then marks one of them unpaid by editing its store row directly. Helpers
 * such as login, call, form, click, started, row, text and toast are inherited.
 */
package com.example.doctorclient.income;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.example.doctorclient.R;
import com.example.doctorclient.team.TeamTestBase;
import com.example.doctorclient.ui.mine.income.IncomeActivity;
import com.example.doctorclient.ui.mine.income.IncomeDetailsActivity;
import com.example.doctorclient.ui.mine.income.IncomePrescriptionDetailsActivity;
import com.example.doctorclient.ui.mine.income.IncomePrescriptionItemDetailsActivity;
import com.example.doctorclient.ui.mine.income.WithdrawalActivity;
import com.example.doctorclient.util.doubledatepicker.DoubleDateSelectDialog;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.Date;
import java.util.Map;

/**
 * The logged-in doctor has two paid prescriptions (30 and 20 of service money, this month and the
 * month before), one waiting for payment, and invited a doctor whose paid prescription of 200 of
 * drugs brings 10%: 70.00 in all.
 */
public class IncomeTest extends TeamTestBase {
    private Doctor me;
    private Doctor other;
    private String thisMonth;

    @Before
    public void income() throws Exception {
        me = login(DOCTOR, true);
        other = login(OTHER_DOCTOR, false);
        // The invitation QR value holds a full server URL. Cutting off the base URL leaves the
        // path to call, and appending the second doctor's phone registers that doctor as the
        // invitee, confirmed by code 1.
        String link = call(me, "api/q1/doctor/invitation_code?user_flag=1", null).getJSONObject("data").getJSONObject("doctor").getString("qr");
        assertEquals(1, call(null, link.substring(server.baseUrl().length()) + "&phone=" + OTHER_DOCTOR, null).getIntValue("code"));
        Calendar lastMonth = Calendar.getInstance();
        lastMonth.add(Calendar.MONTH, -1);
        // The third and fourth arguments are drug money and service money; oneOrdersIncome reads
        // 100 and 30 back from this order. The next order is dated a month earlier, so two months
        // appear.
        thisMonth = paidPrescription(me, 1, 100, 30, new Date());
        paidPrescription(me, 5, 50, 20, lastMonth.getTime());
        paidPrescription(other, 1, 200, 15, new Date());
        // This order is created paid and then reset in the store to pay_flag 0 and the waiting
        // state, so none of its 99 reaches the balance or the monthly list.
        String unpaid = paidPrescription(me, 1, 10, 99, new Date());
        for (Map<String, Object> p : server.store().rows("askdrughead")) {
            if (unpaid.equals(p.get("IUID"))) {
                p.put("pay_flag", 0);
                p.put("state", "待付款");
            }
        }
    }

    private static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    private static int rows(android.app.Activity activity, int list) {
        return ((RecyclerView) activity.findViewById(list)).getAdapter().getItemCount();
    }

    @Test
    public void overviewShowsTheBalanceAndLeadsOn() throws Exception {
        IncomeActivity activity = Robolectric.buildActivity(IncomeActivity.class, intent(IncomeActivity.class)).setup().get();
        TextView amount = activity.findViewById(R.id.tv_income_amount);
        // The balance is 30 + 20 of service money plus 20 from the invitee's 200, shown with a
        // currency sign and two decimals.
        waitFor(() -> "¥70.00".contentEquals(amount.getText()));
        click(activity.findViewById(R.id.rl_billing_details));
        // started checks that the row just clicked opened the given screen.
        started(activity, IncomeDetailsActivity.class);
        click(activity.findViewById(R.id.rl_pres_details));
        started(activity, IncomePrescriptionDetailsActivity.class);
        click(activity.findViewById(R.id.rl_withdrawal));
        started(activity, WithdrawalActivity.class);
    }

    @Test
    public void billIsFilteredByType() throws Exception {
        IncomeDetailsActivity activity = Robolectric.buildActivity(IncomeDetailsActivity.class, intent(IncomeDetailsActivity.class)).setup().get();
        // Unfiltered, the bill has three rows.
        waitFor(() -> rows(activity, R.id.rv_income_details) == 3);
        click(activity.findViewById(R.id.tv_all_type));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 3, 3);
        waitFor(() -> rows(activity, R.id.rv_income_details) == 1);
        // Idling lets the header label update after the dialog choice.
        idle();
        assertEquals("邀请医生", ((TextView) activity.findViewById(R.id.tv_all_type)).getText().toString());
        assertTrue(text(activity).contains("邀请医生李秀英的处方收益"));
        assertTrue(text(activity).contains("20.0"));
    }

    @Test
    public void prescriptionIncomeByMonth() throws Exception {
        ActivityController<IncomePrescriptionDetailsActivity> mine = Robolectric.buildActivity(IncomePrescriptionDetailsActivity.class,
                intent(IncomePrescriptionDetailsActivity.class)).setup();
        IncomePrescriptionDetailsActivity activity = mine.get();
        // A head row for each month, newest first, then its prescriptions; the unpaid one is left out.
        waitFor(() -> rows(activity, R.id.rv_pres_income_details) == 4);
        idle();
        assertTrue(text(activity).contains("¥30.00"));
        // Each month's head row shows as its header, not as an income row; a tap on it picks the month.
        assertTrue(text(activity).contains("处方1张 药费¥100.00"));
        assertFalse(text(activity).contains("null"));
        // Row 0 is this month's head row and opens the date-range dialog. Row 1 is its
        // prescription and opens the details screen with that order's id.
        row(activity.findViewById(R.id.rv_pres_income_details), 0).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof DoubleDateSelectDialog && ShadowDialog.getLatestDialog().isShowing());
        row(activity.findViewById(R.id.rv_pres_income_details), 1).performClick();
        assertEquals(thisMonth, started(activity, IncomePrescriptionItemDetailsActivity.class).getStringExtra("order_id"));
        mine.pause();

        // An invited doctor's prescriptions show what they brought me; another doctor's are refused.
        ActivityController<IncomePrescriptionDetailsActivity> theirs = Robolectric.buildActivity(IncomePrescriptionDetailsActivity.class,
                intent(IncomePrescriptionDetailsActivity.class).putExtra("userid", other.iuid)).setup();
        IncomePrescriptionDetailsActivity invited = theirs.get();
        // Two rows: one month head and the invited doctor's one prescription, showing the 20.00 it
        // brought.
        waitFor(() -> rows(invited, R.id.rv_pres_income_details) == 2);
        idle();
        assertTrue(text(invited).contains("¥20.00"));
        theirs.pause();
        // A user id that is not one of this doctor's invitees gets a refusal toast instead of
        // rows.
        Robolectric.buildActivity(IncomePrescriptionDetailsActivity.class,
                intent(IncomePrescriptionDetailsActivity.class).putExtra("userid", "someone")).setup();
        waitFor(() -> toast().equals("只能查看您邀请的医生的处方收益"));
    }

    @Test
    public void oneOrdersIncome() throws Exception {
        IncomePrescriptionItemDetailsActivity activity = Robolectric.buildActivity(IncomePrescriptionItemDetailsActivity.class,
                intent(IncomePrescriptionItemDetailsActivity.class).putExtra("order_id", thisMonth)).setup().get();
        // The header amount is the order's 30 of service money. Drug money and service money each
        // appear as a label line followed by its amount.
        waitFor(() -> "¥30.00".contentEquals(((TextView) activity.findViewById(R.id.tv_prescription_detail_money)).getText()));
        idle();
        assertEquals("西药处方收益", ((TextView) activity.findViewById(R.id.tv_item_prescription_detail_type)).getText().toString());
        String lines = text(activity);
        assertTrue(lines, lines.contains("药费\n¥100.00") && lines.contains("诊金\n¥30.00"));
    }

    @Test
    public void withdrawsToTheBoundCard() throws Exception {
        WithdrawalActivity activity = Robolectric.buildActivity(WithdrawalActivity.class, intent(WithdrawalActivity.class)).setup().get();
        TextView balance = activity.findViewById(R.id.tv_income_amount);
        waitFor(() -> balance.getText().toString().endsWith("¥70.00"));
        EditText amount = activity.findViewById(R.id.ed_withdrawal_amount);
        amount.setText("50");
        // The fee is 0.6% of the amount: 50 gives 0.30 and 49.70 paid out, and the later 10 gives
        // 0.06 and 9.94.
        assertEquals("手续费 ¥0.30", ((TextView) activity.findViewById(R.id.tv_handlingcharge)).getText().toString());
        assertEquals("实际到账 ¥49.70", ((TextView) activity.findViewById(R.id.tv_actual_money)).getText().toString());
        click(activity.findViewById(R.id.tv_withdrawal));
        // With no bank card bound, the withdrawal is refused with a toast.
        assertEquals("请先绑定银行卡", toast());

        click(activity.findViewById(R.id.ll_bank));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_name)).setText("王建国");
        ((EditText) dialog.findViewById(R.id.et_bank)).setText("招商银行");
        ((EditText) dialog.findViewById(R.id.et_bank_number)).setText("123");
        click(dialog.findViewById(R.id.tv_confirm));
        // A three-digit number fails the card check and the dialog stays open. The sixteen-digit
        // number is accepted, and the card then shows as its bank and last four digits.
        assertEquals("请输入正确的银行卡号", toast());
        ((EditText) dialog.findViewById(R.id.et_bank_number)).setText("6225880112345678");
        click(dialog.findViewById(R.id.tv_confirm));
        waitFor(() -> "招商银行（尾号5678）".contentEquals(((TextView) activity.findViewById(R.id.tv_bank)).getText()));

        // Money taken out meanwhile elsewhere: the server refuses what the balance no longer covers.
        assertEquals(1, form(me, "dmine/withdrawal", "money", "60").getIntValue("code"));
        click(activity.findViewById(R.id.tv_withdrawal));
        waitFor(() -> toast().equals("提现金额不能大于可提现余额"));

        // Withdrawing exactly the remaining 10 brings the balance to 0.00 and stores a second
        // withdrawal row; the first row is the API withdrawal.
        amount.setText("10");
        click(activity.findViewById(R.id.tv_withdrawal));
        waitFor(() -> balance.getText().toString().endsWith("¥0.00"));
        assertEquals("提现申请已提交，预计到账¥9.94", toast());
        assertEquals(2, server.store().rows("withdrawal").size());
    }
}
