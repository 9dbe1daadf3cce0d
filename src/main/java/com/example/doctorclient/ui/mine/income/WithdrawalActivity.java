/*
 * Lets the user withdraw money from the balance to a bound bank card. getIncome loads the balance,
 * the fee rate and any bound card from dmine/getIncome into the fields balance, feeRate and bank.
 * Every edit of the amount recomputes the fee and the net amount from those fields. The withdraw
 * button checks the amount and the card before posting dmine/withdrawal, and binding a card posts
 * dmine/bindBank. All requests share the headers built in post and the reply handling in Reply,
 * and each success reloads the income data from the server.
 */
package com.example.doctorclient.ui.mine.income;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.example.doctorclient.R;
import com.example.doctorclient.actions.BaseAction;
import com.example.doctorclient.net.WebUrlUtil;
import com.example.doctorclient.ui.login.LoginActivity;
import com.example.doctorclient.util.base.UserBaseActivity;
import com.example.doctorclient.util.data.MySp;
import com.example.doctorclient.util.dialog.BindBankDialog;
import com.lgh.huanglib.util.base.ActivityStack;
import com.lgh.huanglib.util.config.MyApplication;
import com.lgh.huanglib.util.data.MySharedPreferencesUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.math.RoundingMode;

import okhttp3.Call;

/**
 * 提现: the balance, the amount to take out, its handling charge (the server's rate of the
 * amount) and what reaches the card; the card is bound in BindBankDialog. The server checks the
 * amount again and records the request.
 */
public class WithdrawalActivity extends UserBaseActivity {
    View topView;
    Toolbar toolbar;
    TextView titleTv;
    TextView incomeAmountTv;
    TextView tv_handlingcharge;
    TextView tv_actual_money;
    EditText ed_withdrawal_amount;
    TextView tv_bank;
    /**
     * Both fields start at zero until the first income reply arrives. Before then, any positive
     * amount is refused as larger than the balance, and the fee is computed as 0.00.
     */
    private BigDecimal balance = BigDecimal.ZERO;
    private BigDecimal feeRate = BigDecimal.ZERO;
    /**
     * The bound card: name, bank, card number, branch; null until one is bound.
     */
    private String[] bank;

    @Override
    protected BaseAction initAction() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().addActivity(new WeakReference<>(this));
        binding();
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_withdrawal;
    }

    @Override
    protected void initTitlebar() {
        super.initTitlebar();
        mImmersionBar.statusBarView(R.id.top_view)
                .keyboardEnable(true)
                .statusBarDarkFont(true, 0.2f)
                .addTag("WithdrawalActivity")
                .navigationBarWithKitkatEnable(false)
                .init();
        toolbar.setNavigationOnClickListener(v -> finish());
        titleTv.setText("提现");
    }

    @Override
    protected void init() {
        super.init();
        mContext = this;
        mActicity = this;
        tv_bank = findViewById(R.id.tv_bank);
        ed_withdrawal_amount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every change to the amount box, including the clear after a
                // successful withdrawal, so the fee lines stay in step with the box.
                showCharge();
            }
        });
        getIncome();
    }

    void OnClick(View v) {
        switch (v.getId()) {
            case R.id.ll_withdrawal_amount:
                ed_withdrawal_amount.requestFocus();
                break;
            case R.id.ll_bank:
                // The dialog reports the four entered values to bindBank. When a card is already
                // known, its details are passed to the dialog first with setBank.
                BindBankDialog dialog = new BindBankDialog(mContext, this::bindBank);
                if (bank != null) {
                    dialog.setBank(bank[0], bank[1], bank[2], bank[3]);
                }
                dialog.show();
                break;
            case R.id.tv_all_money:
                // Puts the full unrounded balance in the box, and the text watcher then recomputes
                // the fee lines.
                ed_withdrawal_amount.setText(balance.toPlainString());
                break;
            case R.id.tv_withdrawal:
                withdrawal();
                break;
        }
    }

    /**
     * The amount typed, or null when it is not a number of yuan with at most two decimals.
     */
    private BigDecimal amount() {
        String text = ed_withdrawal_amount.getText().toString().trim();
        // Accepts digits with an optional dot followed by one or two decimals. "100", "0.5" and
        // "12.34" pass, while "12.", ".5", "-3", "1e2" and "1.234" return null.
        if (!text.matches("\\d+(\\.\\d{1,2})?")) {
            return null;
        }
        return new BigDecimal(text);
    }

    private BigDecimal charge(BigDecimal amount) {
        // Rounds half up to cents. An amount of 100 at rate 0.006 gives 0.600, shown as 0.60; an
        // amount of 12.5 at rate 0.01 gives 0.125, shown as 0.13.
        return amount.multiply(feeRate).setScale(2, RoundingMode.HALF_UP);
    }

    private void showCharge() {
        BigDecimal amount = amount();
        // Invalid or empty input shows a zero fee and zero net amount rather than leaving stale
        // numbers.
        if (amount == null) {
            tv_handlingcharge.setText("手续费 ¥0.00");
            tv_actual_money.setText("实际到账 ¥0.00");
            return;
        }
        BigDecimal charge = charge(amount);
        tv_handlingcharge.setText("手续费 ¥" + charge.setScale(2, RoundingMode.HALF_UP).toPlainString());
        // The net amount is the amount minus the already-rounded fee. An amount of 100 at rate
        // 0.006 shows 手续费 ¥0.60 and 实际到账 ¥99.40.
        tv_actual_money.setText("实际到账 ¥" + amount.subtract(charge).setScale(2, RoundingMode.HALF_UP).toPlainString());
    }

    private void withdrawal() {
        BigDecimal amount = amount();
        // Checks run in order: a valid positive amount, then not above the last loaded balance,
        // then a bound card. Only the first failing check is reported. "0.00" passes the pattern
        // but is refused here by signum.
        if (amount == null || amount.signum() <= 0) {
            showNormalToast("请输入正确的提现金额");
        } else if (amount.compareTo(balance) > 0) {
            showNormalToast("提现金额不能大于可提现余额");
        } else if (bank == null) {
            showNormalToast("请先绑定银行卡");
        } else {
            loadDialog();
            // Only the amount is sent. The fee and net amount shown on screen are not part of the
            // request.
            post("dmine/withdrawal").addParams("money", amount.toPlainString()).build().execute(new Reply() {
                @Override
                void success(JSONObject object) {
                    showNormalToast(object.getString("msg"));
                    // Clearing the box fires the watcher, which resets the fee lines to zero.
                    // getIncome then reloads the balance and card.
                    ed_withdrawal_amount.setText("");
                    getIncome();
                }
            });
        }
    }

    private void bindBank(String name, String bankName, String bankNumber, String bankSubbranch) {
        loadDialog();
        post("dmine/bindBank")
                .addParams("name", name)
                .addParams("bank", bankName)
                .addParams("bank_number", bankNumber)
                .addParams("bank_subbranch", bankSubbranch)
                .build()
                .execute(new Reply() {
                    @Override
                    void success(JSONObject object) {
                        showNormalToast(object.getString("msg"));
                        // Reloads income so the bank field and card label come from the server's
                        // reply rather than from the dialog input.
                        getIncome();
                    }
                });
    }

    private void getIncome() {
        post("dmine/getIncome").build().execute(new Reply() {
            @Override
            void success(JSONObject object) {
                JSONObject data = object.getJSONObject("data");
                if (data == null) {
                    return;
                }
                // A missing money or fee_rate value falls back to zero.
                balance = data.getBigDecimal("money") == null ? BigDecimal.ZERO : data.getBigDecimal("money");
                feeRate = data.getBigDecimal("fee_rate") == null ? BigDecimal.ZERO : data.getBigDecimal("fee_rate");
                // The shown balance is rounded to two decimals, so 12.345 appears as 12.35. The
                // unrounded value is what withdrawals are compared against and what the all-money
                // button fills in.
                incomeAmountTv.setText("可提现余额 ¥" + balance.setScale(2, RoundingMode.HALF_UP).toPlainString());
                JSONObject card = data.getJSONObject("bank");
                // When the reply has no card, a previously loaded bank array is kept and the label
                // is left unchanged.
                if (card != null) {
                    bank = new String[]{card.getString("name"), card.getString("bank"), card.getString("bank_number"), card.getString("bank_subbranch")};
                    String number = bank[2] == null ? "" : bank[2];
                    // Shows the bank name and the last four digits, so a number ending …12345678
                    // shows 尾号5678. A number shorter than four digits is shown whole, and a null
                    // number shows nothing after 尾号.
                    tv_bank.setText(bank[1] + "（尾号" + number.substring(Math.max(0, number.length() - 4)) + "）");
                }
                // Recomputes the fee lines at the new rate for whatever amount is currently in the
                // box.
                showCharge();
            }
        });
    }

    /**
     * Returns an unbuilt builder so each caller can add its own parameters before calling build().
     */
    private PostFormBuilder post(String path) {
        return OkHttpUtils.post()
                .url(WebUrlUtil.BASE_URL + path)
                .addHeader("Cookie", MySharedPreferencesUtil.getSessionId(MyApplication.getContext()))
                .addHeader("token", MySp.getHeadToken(MyApplication.getContext()))
                .addHeader("__client", "and")
                .addHeader("__cid", MySp.getUuid(MyApplication.getContext()));
    }

    /**
     * Hands a reply of code 1 to success; shows the message of any other and sends an expired
     * login to the login screen.
     */
    private abstract class Reply extends StringCallback {
        abstract void success(JSONObject object);

        @Override
        public void onError(Call call, Exception e, int id) {
            loadDiss();
            ToastUtils.showShort("网络请求异常");
        }

        @Override
        public void onResponse(String response, int id) {
            // loadDiss runs for every reply, including replies to getIncome, which opens no
            // loading dialog.
            loadDiss();
            JSONObject object = JSON.parseObject(response);
            // A reply that parses to null is dropped without a message.
            if (object == null) {
                return;
            }
            if (object.getIntValue("code") == 1) {
                success(object);
            } else if (object.getIntValue("code") == -2) {
                showNormalToast(object.getString("msg"));
                jumpActivity(mContext, LoginActivity.class);
            } else if (object.getString("msg") != null) {
                showNormalToast(object.getString("msg"));
            }
        }
    }
}
